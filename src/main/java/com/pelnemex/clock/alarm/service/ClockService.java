/*
 * Runs the alarms in memory. Each start re-reads the enabled rows of clocks and posts a
 * main-thread callback for each alarm's next time, storing its uptime in scheduled. When one
 * fires, ring shows an overlay window with the time, vibrates if the alarm asks for it, and plays
 * the default alarm sound. The close button stops all three and switches a one-time alarm off in
 * the table, while a daily alarm reposts itself a day later. A screen receiver keeps a one-pixel
 * activity up while the screen is off, and the bound interface reports the ringing or next alarm's
 * time.
 */
package com.pelnemex.clock.alarm.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnemex.clock.alarm.AlarmAidlInterface;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.activity.OnePiexlActivity;
import com.pelnemex.clock.alarm.entity.ClockBean;
import com.pelnemex.clock.alarm.util.DatabaseHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 闹钟服务
 */
//启动时读取打开的闹钟排好时间，到点弹出悬浮窗响铃，点关闭停止
public class ClockService extends Service {

    /**
     * 86 400 000 ms, the gap between two rings of a daily alarm.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Uses the main looper, so ring, the window work and every change to scheduled run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    //排好的闹钟和响铃的uptime
    private final Map<ClockBean, Long> scheduled = new HashMap<>();
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private WindowManager windowManager;
    private Vibrator vibrator;
    private Ringtone ringtone;
    private View ringView;
    //正在响的闹钟
    private ClockBean ringClock;

    //锁屏时打开一像素Activity，亮屏时关掉它
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                // The service is not an activity, so the new-task flag is required to start an
                // activity from here.
                startActivity(new Intent(context, OnePiexlActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                // The filter registers only screen off and screen on, so any other action here
                // means screen on.
                sendBroadcast(new Intent("finishOnePiexlActivity"));
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DatabaseHelper(this, "Items.db", null, 1);
        database = dbHelper.getWritableDatabase();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(screenReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start rebuilds the schedule from nothing; dropping the pending callbacks and the
        // map first keeps a restart from ringing an alarm twice.
        handler.removeCallbacksAndMessages(null);
        scheduled.clear();
        long now = System.currentTimeMillis();
        Cursor cursor = database.query("clocks", null, "isSwitchOn=?", new String[]{"1"}, null, null, null);
        while (cursor.moveToNext()) {
            ClockBean clockBean = new ClockBean(cursor.getInt(cursor.getColumnIndex("id")),
                    cursor.getString(cursor.getColumnIndex("time")),
                    cursor.getString(cursor.getColumnIndex("repeat")),
                    cursor.getInt(cursor.getColumnIndex("isSwitchOn")),
                    cursor.getString(cursor.getColumnIndex("ifVibrate")),
                    cursor.getString(cursor.getColumnIndex("create_time")));
            // Turns the wall-clock delay into uptime. At 7:00 with an alarm set for 7:30, nextTime
            // minus now is 1 800 000 ms, which is added to the current uptime that postAtTime
            // expects.
            schedule(clockBean, SystemClock.uptimeMillis() + nextTime(now, clockBean.getTime()) - now);
        }
        cursor.close();
        // START_STICKY asks the system to recreate the service after it is killed, which runs this
        // method again and rebuilds the schedule without needing the intent.
        return START_STICKY;
    }

    //下次响铃的时间：今天还没到就是今天，否则明天
    private long nextTime(long now, String time) {
        // Expects H:mm as saved by AddclockActivity, so hm[0] is the hour and hm[1] is the minute.
        String[] hm = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time equal to or before now counts as passed. At 7:30:20, an alarm for 7:30 moves to
        // 7:30 tomorrow; at 7:29:59 it stays today.
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private void schedule(ClockBean clockBean, long uptime) {
        scheduled.put(clockBean, uptime);
        // postAtTime takes an uptime, the same clock that the map stores.
        handler.postAtTime(() -> ring(clockBean), uptime);
    }

    //一次只响一个，新的到点先关掉正在响的
    private void ring(ClockBean clockBean) {
        // Closing the previous ring also switches it off in the table if it was a one-time alarm.
        if (ringClock != null) {
            closeRing();
        }
        ringClock = clockBean;
        // Removing the entry keeps at most one entry per bean. The stored uptime, not the current
        // one, anchors the next day, so a late ring does not push later rings back.
        long uptime = scheduled.remove(clockBean);
        if ("每天".equals(clockBean.getRepeat())) {
            schedule(clockBean, uptime + DAY);
        }

        ringView = LayoutInflater.from(this).inflate(R.layout.window_clock, null);
        ((TextView) ringView.findViewById(R.id.tvRingTime)).setText(clockBean.getTime());
        ringView.findViewById(R.id.btnClose).setOnClickListener(v -> closeRing());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Adding this window type needs the draw-over-other-apps permission that
        // OverlayPermissionHelper asks for.
        windowManager.addView(ringView, params);

        if ("是".equals(clockBean.getIfVibrate())) {
            // The pattern waits 0 ms, vibrates 1000 ms and pauses 1000 ms. Repeat index 0 loops it
            // until stopRing cancels it.
            vibrator.vibrate(new long[]{0, 1000, 1000}, 0);
        }
        //没有可用铃声时为null
        ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        if (ringtone != null) {
            // setLooping exists only from API 28, so older devices skip the call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ringtone.setLooping(true);
            }
            ringtone.play();
        }
    }

    //关闭响铃，仅一次的闹钟在表里关掉
    private void closeRing() {
        stopRing();
        // Daily alarms stay on, because ring has already posted their next ring.
        if ("仅一次".equals(ringClock.getRepeat())) {
            ContentValues values = new ContentValues();
            values.put("isSwitchOn", 0);
            database.update("clocks", values, "id=?", new String[]{ringClock.getId() + ""});
        }
        // Cleared so that the next ring does not close this one again, and so getAlarmName falls
        // back to the schedule.
        ringClock = null;
    }

    private void stopRing() {
        windowManager.removeView(ringView);
        if (ringtone != null) {
            ringtone.stop();
        }
        vibrator.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new AlarmAidlInterface.Stub() {
            //正在响的闹钟，否则下一个要响的
            @Override
            public String getAlarmName() {
                // The ringing alarm is reported first, even though ring has already removed it
                // from scheduled.
                if (ringClock != null) {
                    return ringClock.getTime();
                }
                ClockBean next = null;
                for (Map.Entry<ClockBean, Long> entry : scheduled.entrySet()) {
                    // A linear scan that keeps the entry with the smallest uptime, which is the
                    // alarm due soonest.
                    if (next == null || entry.getValue() < scheduled.get(next)) {
                        next = entry.getKey();
                    }
                }
                return next == null ? "" : next.getTime();
            }
        };
    }

    @Override
    public void onDestroy() {
        // Pending rings are dropped so that none fires into a destroyed service. A ringing window
        // is removed through stopRing, so a one-time alarm is not switched off in the table here.
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(screenReceiver);
        if (ringClock != null) {
            stopRing();
        }
        // Closing the helper also closes the database opened in onCreate.
        dbHelper.close();
        super.onDestroy();
    }
}
