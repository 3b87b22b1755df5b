// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.dialog.ModalDialog. The real chain
// ModalDialog -> BottomDialog -> BaseDialog -> android.app.Dialog is collapsed into one Dialog built
// in code: a header 取消 | title | 确定 over the body the subclass creates; 确定 calls onOk() and
// dismisses, 取消 dismisses.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {
    protected final Activity activity;
    protected TextView titleView;
    protected TextView okView;

    public ModalDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout header = new LinearLayout(activity);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        TextView cancelView = new TextView(activity);
        cancelView.setText("取消");
        cancelView.setOnClickListener(v -> dismiss());
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        okView = new TextView(activity);
        okView.setText("确定");
        okView.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(header);
        root.addView(createBodyView());
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    protected abstract View createBodyView();

    protected abstract void onOk();

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public final TextView getTitleView() {
        return titleView;
    }

    public final TextView getOkView() {
        return okView;
    }
}
