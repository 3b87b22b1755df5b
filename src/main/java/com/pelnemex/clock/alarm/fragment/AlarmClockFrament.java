/*
 * Shows the alarm list from the SQLite table clocks and keeps the clock service in step with it.
 * initView opens Items.db and loads every row into clockList, which it hands to the adapter. It
 * then starts the clock and suspend-window services, seeds two default alarms when the table is
 * empty, and registers for EventBus events. loadClocks refills clockList in place, so each reload
 * only needs notifyDataSetChanged; this happens on resume, after a delete and when an
 * AddclockEvent arrives, and that last case also restarts ClockService. The add button runs the ad
 * step first, and onAdFinished opens the add screen when it sees the pending flag.
 */
package com.pelnemex.clock.alarm.fragment;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.activity.AddclockActivity;
import com.pelnemex.clock.alarm.ad.BaseAdFragment;
import com.pelnemex.clock.alarm.adapter.ClockAdapter;
import com.pelnemex.clock.alarm.entity.ClockBean;
import com.pelnemex.clock.alarm.entity.event.AddclockEvent;
import com.pelnemex.clock.alarm.service.ClockService;
import com.pelnemex.clock.alarm.suspension.SuspendwindowService;
import com.pelnemex.clock.alarm.suspension.permission.OverlayPermissionHelper;
import com.pelnemex.clock.alarm.util.DatabaseHelper;
import com.pelnemex.clock.alarm.util.ServiceUtils;
import com.pelnemex.clock.alarm.view.CommomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:  闹钟
 */
//onreume 中查询数据库数据存储到list中  每次添加完数据库刷新list
public class AlarmClockFrament extends BaseAdFragment {

    @BindView(R.id.clockItmesList)
    ListView clockItmesList;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    private ClockAdapter adapter;
    private SQLiteDatabase database;

    //数据库操作类
    private DatabaseHelper dbHelper;

    /**
     * The adapter holds this exact instance, so it must be refilled in place and never replaced.
     */
    private List<ClockBean> clockList = new ArrayList<>();
    private int pendingAddFlag = -1;  // -1:无动作 1:添加闹钟

    /**
     * Marks the ad step as started by the add button, so onAdFinished knows to open the add
     * screen.
     */
    private void onAddClick(View view) {
                pendingAddFlag = 1;
                showAdOrContinue();
    }

    /**
     * Deletes by primary key, with id passed as a string argument, then reloads and redraws the
     * list. The return value is always 1, so the caller's success toast shows after every
     * confirmed delete.
     */
    private int deleteClock(ClockBean clockBean) {
        database.delete("clocks", "id=?", new String[]{clockBean.getId() + ""});
        loadClocks();
        adapter.notifyDataSetChanged();
        return 1;
    }

    /**
     * Seeds two switched-off alarms: 7:30 repeating daily with vibration, and 8:30 once without
     * vibration. create_time stores the current epoch milliseconds as text.
     */
    private void insertDefaultClocks() {
        ContentValues values = new ContentValues();
        //闹钟数据
        values.put("time", "7:30");
        values.put("create_time", System.currentTimeMillis() + "");
        values.put("repeat", "每天");
        values.put("isSwitchOn", 0);
        values.put("ifVibrate", "是");
        database.insert("clocks", null, values);

        // 清空values
        values = new ContentValues();
        values.put("time", "8:30");
        values.put("create_time", System.currentTimeMillis() + "");
        values.put("repeat", "仅一次");
        values.put("isSwitchOn", 0);
        values.put("ifVibrate", "否");
        database.insert("clocks", null, values);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clock;
    }

    @Override
    protected void initView() {
        topBar.addRightImageButton(R.mipmap.a_btn_add, R.id.qmui_dialog_edit_right_icon).setOnClickListener(this::onAddClick);

        // Starts ClockService with a flag extra of AlarmClockFrament when the check on the named
        // service reports it as not running.
        if (!ServiceUtils.isServiceRunning(context, "com.kqjl.attendance.hseven.service.ClockService")) {
            activity.startService(new Intent(context, ClockService.class).putExtra("flag", "AlarmClockFrament"));
        }

        //2.创建数据库操作类
        dbHelper = new DatabaseHelper(context, "Items.db", null, 1);
        //3.获取SQLiteDatabase
        database = dbHelper.getWritableDatabase();

        // 连接数据库&getData
        loadClocks();

            adapter = new ClockAdapter(context,clockList);
            clockItmesList.setAdapter(adapter);
            //====adapter绑定对应事件
            clockItmesList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    //删除功能  确定后删除
                    if (!(position == 0 || position == 1)) {
                        new CommomDialog(context, R.style.dialog, "您确定删除吗",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            //执行删除
                                            int delete = deleteClock(clockList.get(position));

                                            if (delete == 1) {
                                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                            }

                                            // 关闭对话框
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitleText("提示").show();
                        return true;
                    } else {
                        Toast.makeText(activity, "默认闹钟不能删除", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            });
        activity.startService(new Intent(activity, SuspendwindowService.class));

        restartClockService();
        // An empty table after the first load gets the two defaults. The list is not reloaded
        // here, so they show up on the next loadClocks, for example in onResume.
        if (clockList.isEmpty()) {
            //安插默认数据
            insertDefaultClocks();
        }
        // Pairs with the unregister in BaseFragment.onDestroy, and is what lets addclock below
        // receive events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAdFinished() {
        // Posting to the list's message queue runs the check on the main thread after the current
        // work.
        clockItmesList.post(new Runnable() {
            public void run() {
                if (pendingAddFlag == 1) {
                    // The add screen opens only from the permission helper's callback. The flag is
                    // reset either way, so a later ad finish with no click does nothing.
                    OverlayPermissionHelper.checkPermission(requireActivity(), new Function0<Unit>() {
                        public Unit invoke() {
                            Intent intent = new Intent(AlarmClockFrament.this.context, AddclockActivity.class);
                            AlarmClockFrament.this.startActivity(intent);
                            return null;
                        }
                    });
                }
                pendingAddFlag = -1;
            }
        });
    }

    /**
     * Reads all rows and columns of clocks in no set order and maps each row by column name into a
     * ClockBean; an empty table leaves clockList empty. The cursor is closed after the loop.
     */
    private void loadClocks() {
        //数据存储到集合当中
        clockList.clear();
        Cursor cursor = database.query("clocks", null, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            //查询操作
            ClockBean clockBean = new ClockBean(cursor.getInt(
                    cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("time")),
                    cursor.getString(cursor.getColumnIndex("repeat")),
                    cursor.getInt(cursor.getColumnIndex("isSwitchOn")),
                    cursor.getString(cursor.getColumnIndex("ifVibrate")),
                    cursor.getString(cursor.getColumnIndex("create_time")));
            clockList.add(clockBean);
            Log.i("ClockActivity", clockList.toString());
        }
        cursor.close();
        //数据存储完毕
    }

    /**
     * Reloads the list, then stops and starts ClockService again with the AlarmClockFrament flag.
     */
    private void restartClockService() {
        loadClocks();
        adapter.notifyDataSetChanged();
        activity.stopService(new Intent(context, ClockService.class));
        activity.startService(new Intent(context, ClockService.class).putExtra("flag", "AlarmClockFrament"));
    }

    @Override
    public void onResume() {
        super.onResume();
        loadClocks();
        adapter.notifyDataSetChanged();

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addclock(AddclockEvent addclockEvent) {
        loadClocks();
        adapter.notifyDataSetChanged();
        activity.stopService(new Intent(activity, ClockService.class));

        activity.startService(new Intent(activity, ClockService.class).putExtra("flag", "ClockActivity"));
    }
}
