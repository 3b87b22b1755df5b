/*
 * Screen for creating one alarm: getLayoutId supplies the layout, and initData wires the top bar,
 * the time picker, the two radio groups and the save button. Saving turns the picked hour, minute,
 * repeat and vibrate choices into one clocks row, inserts it, posts an AddclockEvent so the alarm
 * list can reload, and closes. The back and delete buttons close without writing anything.
 */
package com.pelnemex.clock.alarm.activity;

import android.content.ContentValues;
import android.widget.RadioGroup;
import android.widget.TimePicker;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.base.BaseActivity;
import com.pelnemex.clock.alarm.entity.event.AddclockEvent;
import com.pelnemex.clock.alarm.util.DatabaseHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 添加闹钟
 */
public class AddclockActivity extends BaseActivity {
    /**
     * Assigned by AddclockActivity_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_delete)
    QMUIAlphaImageButton qibDelete;

    private TimePicker timePicker;
    private RadioGroup rgRepeat;
    private RadioGroup rgVibrate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addclock;
    }

    @Override
    protected void initData() {
        topBar.setTitle("添加闹钟");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        //不保存直接关闭
        qibDelete.setOnClickListener(v -> finish());
        timePicker = findViewById(R.id.timePicker);
        // This changes only how the picker is shown; getCurrentHour still returns the hour as
        // 0–23, which saveClock stores.
        timePicker.setIs24HourView(true);
        rgRepeat = findViewById(R.id.rgRepeat);
        rgVibrate = findViewById(R.id.rgVibrate);
        findViewById(R.id.btnSave).setOnClickListener(v -> saveClock());
    }

    //新闹钟默认打开，时间存为 H:mm
    private void saveClock() {
        int minute = timePicker.getCurrentMinute();
        ContentValues values = new ContentValues();
        // The minute is zero-padded but the hour is not: hour 7 and minute 5 give "7:05", and 13
        // and 30 give "13:30". ClockService splits this string on the colon.
        values.put("time", timePicker.getCurrentHour() + (minute < 10 ? ":0" : ":") + minute);
        values.put("create_time", System.currentTimeMillis() + "");
        // Any checked id other than rbOnce counts as every day, including -1 when nothing is
        // checked.
        values.put("repeat", rgRepeat.getCheckedRadioButtonId() == R.id.rbOnce ? "仅一次" : "每天");
        values.put("isSwitchOn", 1);
        values.put("ifVibrate", rgVibrate.getCheckedRadioButtonId() == R.id.rbVibrateNo ? "否" : "是");
        // This uses the same file name and version as the other DatabaseHelper users, so all of
        // them read and write one clocks table.
        DatabaseHelper dbHelper = new DatabaseHelper(this, "Items.db", null, 1);
        dbHelper.getWritableDatabase().insert("clocks", null, values);
        dbHelper.close();
        //通知闹钟列表刷新
        EventBus.getDefault().post(new AddclockEvent());
        finish();
    }
}
