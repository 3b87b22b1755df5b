/*
 * Shows a bottom-docked dialog for adding a timed reminder on a given day. The constructor fixes
 * the date on a RecordModel. The start and end labels open 24-hour TimePickerDialogs that write
 * "hour:minute" back into them. save() checks the remark, start and end in that order, copies the
 * label texts and remark into the model and hands it to the listener. Unlike the memo dialog, it
 * never calls save on the model itself, so storing it is up to the listener.
 */
package com.pelnemex.clock.alarm.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import com.pelnemex.clock.alarm.entity.RecordModel;

import java.util.Calendar;

public class DialogRecordAdd extends Dialog {

    private final Context mContext;
    private final RecordModel model = new RecordModel();
    private View contentView;
    private TextView tvStartTime, tvEndTime;
    private EditText remarks;
    /**
     * Set only from the picker callback, so save() can tell a picked time from the label's initial
     * layout text.
     */
    private boolean isSelectStartTime, isSelectEndTime;
    private SaveListener mSaveListener;

    public DialogRecordAdd(Context context, int year, int month, int day) {
        super(context, R.style.TransparentDialog);
        mContext = context;
        // The date string is not zero padded, so year y, month 3, day 5 becomes "y-3-5". The month
        // is stored as passed, and the day is kept only inside this string.
        model.setDate(year + "-" + month + "-" + day);
        model.setYear(year);
        model.setMonth(month);
    }

    private void onSaveClicked(View view) {
        save();
    }

    private void onStartTimeClicked(View view) {
        showTimePickerDialog(0);
    }

    private void onEndTimeClicked(View view) {
        showTimePickerDialog(1);
    }

    /**
     * type 0 targets the start label and any other value targets the end label. Minutes are not
     * padded, so 9 and 5 show as "9:5", and that exact text later becomes the stored time.
     */
    private void onTimePicked(int type, int hourOfDay, int minute) {
        if (type == 0) {
            //开始时间
            tvStartTime.setText(hourOfDay + ":" + minute);
            isSelectStartTime = true;
        } else {
            tvEndTime.setText(hourOfDay + ":" + minute);
            isSelectEndTime = true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        TextView dateTv = contentView.findViewById(R.id.tv_record_add_date);
        remarks = contentView.findViewById(R.id.etBwlRemark);
        tvStartTime = contentView.findViewById(R.id.tvStartTime);
        tvEndTime = contentView.findViewById(R.id.tvEndTime);
        dateTv.setText(model.getDate());
        TextView addTv = contentView.findViewById(R.id.tv_record_add);
        addTv.setOnClickListener(this::onSaveClicked);
        tvStartTime.setOnClickListener(this::onStartTimeClicked);
        tvEndTime.setOnClickListener(this::onEndTimeClicked);
    }

    private void save() {
        if (remarks.getText().toString().trim().isEmpty()) {
            Toast.makeText(getContext(), "请输入提醒内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each check stops at the first failure with a toast and keeps the dialog open. The picked
        // flags, not the label text, decide whether a time was chosen.
        if (!isSelectStartTime) {
            Toast.makeText(getContext(), "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isSelectEndTime) {
            Toast.makeText(getContext(), "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // Times are read back from the labels, so they keep the unpadded "hour:minute" form.
        model.setStartTime(tvStartTime.getText().toString());
        model.setEndTime(tvEndTime.getText().toString());
        model.setRemarks(remarks.getText().toString().trim());
        if (mSaveListener != null) {
            mSaveListener.onSave(model);
        }
        dismiss();
    }

    private void showTimePickerDialog(int type) {
        // The picker opens at the current hour and minute in 24-hour mode (the final true), not at
        // a previously picked time.
        final Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        new TimePickerDialog(getContext(), (view, hourOfDay, pickedMinute) -> onTimePicked(type, hourOfDay, pickedMinute), hour, minute, true).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_record, null);
        setContentView(contentView);
        initView();
    }

    public DialogRecordAdd setSaveListener(SaveListener saveListener) {
        mSaveListener = saveListener;
        return this;
    }

    public interface SaveListener {
        void onSave(RecordModel model);
    }

    @Override
    public void show() {
        // Runs after super.show(), which creates the content on the first show. The window is then
        // docked to the bottom at full width with the decor view padding cleared.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
