/*
 * Feedback screen with three text boxes and a submit button. initData sets the top bar title and
 * adds a back button that finishes the activity. Submitting checks that at least one box has
 * non-blank text, shows a toast either way, and closes the screen only when something was entered.
 * The entered text is read but not used further in this code.
 */
package com.pelnemex.clock.alarm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.ad.BaseAdActivity;

public class FeedbackActivity extends BaseAdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent1)
    EditText etContent1;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;

    /**
     * Bound as the click listener of the top bar's back button.
     */
    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        topBar.setTitle("问题反馈");
        // The view from topBar.addLeftBackImageButton() closes this screen when clicked.
        topBar.addLeftBackImageButton().setOnClickListener((v) -> onBackClick(v));
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View v) {
        // Clicks reach this method through FeedbackActivity_ViewBinding's listener on btnSubmit.
        if (v.getId() == R.id.btnSubmit) {
            String bug = etContent1.getText().toString();
            String need = etContent.getText().toString();
            String other = etContent2.getText().toString();
            // Trimming makes whitespace-only input count as empty; for example, spaces in all
            // three boxes show the no-content toast and the screen stays open.
            if (bug.trim().isEmpty() && need.trim().isEmpty() && other.trim().isEmpty()) {
                Toast.makeText(activity, "未输入内容",Toast.LENGTH_SHORT).show();
                return;
            }
            // The success toast is shown before finish so it appears while the activity closes.
            Toast.makeText(activity, "提交成功",Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
