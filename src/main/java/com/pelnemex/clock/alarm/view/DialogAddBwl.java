/*
 * Shows a bottom-docked dialog that takes one memo text and stores it. onCreate inflates the
 * layout and wires the add button to save(). save() stamps a BwlModel with
 * DateHelper.getCurrentDate(), calls its save(), passes it to the optional listener and dismisses
 * the dialog.
 */
package com.pelnemex.clock.alarm.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.entity.BwlModel;
import com.pelnemex.clock.alarm.util.DateHelper;

public class DialogAddBwl extends Dialog {

    private final Context mContext;
    /**
     * One instance per dialog, so each successful save overwrites its date and content and saves
     * that same object again.
     */
    private final BwlModel model = new BwlModel();
    private View contentView;
    private EditText remarks;
    private SaveListener mSaveListener;

    public DialogAddBwl(Context context) {
        super(context, R.style.TransparentDialog);
        mContext = context;
    }

    private void onSaveClicked(View view) {
        save();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        remarks = contentView.findViewById(R.id.etBwlRemark);
        TextView addTv = contentView.findViewById(R.id.tv_record_add);
        addTv.setOnClickListener(this::onSaveClicked);
    }

    private void save() {
        // Text that is empty after trimming shows a toast and leaves the dialog open without
        // touching the model.
        if (remarks.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), "请输入备忘录内容", Toast.LENGTH_SHORT).show();
            return;
        }

        model.setDate(DateHelper.getCurrentDate());
        model.setContent(remarks.getText().toString().trim());
        model.save();
        // The listener runs after model.save(), so it receives the already saved object.
        if (mSaveListener != null) {
            mSaveListener.onSave(model);
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must follow inflation because it looks views up in contentView, and remarks
        // stays null until then.
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_bwl, null);
        setContentView(contentView);
        initView();
    }

    public DialogAddBwl setSaveListener(SaveListener saveListener) {
        mSaveListener = saveListener;
        return this;
    }

    public interface SaveListener {
        void onSave(BwlModel model);
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which runs onCreate on the first show. The window is docked to
        // the bottom edge at full width, and clearing the decor view padding removes the inset
        // around the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
