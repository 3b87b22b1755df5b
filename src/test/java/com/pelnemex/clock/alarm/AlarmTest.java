/*
 * Drives the alarm screens and the ringing service under Robolectric against the app's SQLite
 * table clocks. The helpers read and write that table directly, so each assertion can compare what
 * a screen shows with the stored row. The list tests open MainActivity through TestSupport.main
 * and lay the ListView out by hand so that its rows exist; after an insert they post AddclockEvent
 * so the list reloads. The ringing test builds ClockService itself and asks it for the next alarm
 * over a raw binder transaction. It then moves the main looper forward by minutes and by a day so
 * that due rings fire. Times are stored as H:mm text, so every lookup matches on that exact
 * string.
 */
package com.pelnemex.clock.alarm;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.pelnemex.clock.alarm.activity.AddclockActivity;
import com.pelnemex.clock.alarm.activity.MainActivity;
import com.pelnemex.clock.alarm.activity.OnePiexlActivity;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.pelnemex.clock.alarm.entity.event.AddclockEvent;
import com.pelnemex.clock.alarm.fragment.AlarmClockFrament;
import com.pelnemex.clock.alarm.service.ClockService;
import com.pelnemex.clock.alarm.util.DatabaseHelper;
import com.pelnemex.clock.alarm.view.DrawableSwitch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The alarm list in MainActivity, adding an alarm, and ClockService ringing. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Opens the app's own database name and version through its helper, so rows inserted here are
     * the rows the list and the service read. Robolectric gives each test a new application, so
     * the table starts with only the two default alarms that alarmList expects.
     */
    private final SQLiteDatabase db = new DatabaseHelper(app, "Items.db", null, 1).getWritableDatabase();

    /**
     * Returns one column of the first row whose time equals the given H:mm text, or null when no
     * row matches; alarmList relies on that null to prove a delete. Values are read as strings, so
     * the integer isSwitchOn comes back as "1" or "0".
     */
    private String column(String column, String time) {
        try (Cursor c = db.query("clocks", new String[]{column}, "time=?", new String[]{time}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /**
     * Writes a row in the shape the add screen stores: isSwitchOn as 1 or 0, and repeat and
     * ifVibrate as the same texts the list shows. Nothing here checks for a duplicate time, and
     * column() then sees whichever matching row comes first.
     */
    private void insert(String time, String repeat, int on, String vibrate) {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("repeat", repeat);
        values.put("isSwitchOn", on);
        values.put("ifVibrate", vibrate);
        db.insert("clocks", null, values);
    }

    /**
     * Robolectric does not lay views out by itself. Measuring with spec 0 (unspecified) and laying
     * out to 480×2000 is what creates the child rows that getChildAt returns, so this is called
     * again after every adapter change.
     */
    private static ListView list(MainActivity main) {
        ListView list = main.findViewById(R.id.clockItmesList);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins the time, repeat and vibrate texts with spaces, for example "7:30 每天 振动: 是", so one
     * assertion checks a whole row.
     */
    private static String row(View row) {
        return text(row, R.id.tvTime) + " " + text(row, R.id.tvRepeat) + " " + text(row, R.id.tvVibrate);
    }

    /**
     * Moves the main looper's clock forward and runs whatever came due; the service's delayed
     * rings and posted UI work only happen through this.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void alarmList() {
        MainActivity main = TestSupport.main();
        ListView list = list(main);
        assertEquals(2, list.getCount());
        assertEquals("7:30 每天 振动: 是", row(list.getChildAt(0)));
        View row = list.getChildAt(1);
        assertEquals("8:30 仅一次 振动: 否", row(row));
        // The switch writes straight through to the table: one click turns the 8:30 row on ("1"),
        // and a second click turns it back off.
        row.findViewById(R.id.dsSwitch).performClick();
        assertEquals("1", column("isSwitchOn", "8:30"));
        row.findViewById(R.id.dsSwitch).performClick();
        assertEquals("0", column("isSwitchOn", "8:30"));
        // The first two rows are the default alarms, so a long click only shows a toast and opens
        // no dialog.
        row.performLongClick();
        assertEquals("默认闹钟不能删除", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // A row added behind the list's back only appears once AddclockEvent is posted, which
        // makes the screen reload from the table.
        insert("9:05", "每天", 1, "是");
        EventBus.getDefault().post(new AddclockEvent());
        list = list(main);
        list.getChildAt(2).performLongClick();
        // The confirmation content is read through the dialog window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("您确定删除吗", text(dialog, R.id.content));
        // Cancel closes the dialog and leaves the row in place, so the count stays at 3.
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, list(main).getCount());
        // The same third row again, this time confirmed: the row leaves both the table and the
        // list.
        list.getChildAt(2).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(column("time", "9:05"));
        assertEquals(2, list(main).getCount());
    }

    @Test
    public void addAlarm() {
        MainActivity main = TestSupport.main();
        // Turned back on after main() removed them, so this click runs with ads enabled.
        AdConfig.adsRemoved = false;
        View add = TestSupport.fragment(main, AlarmClockFrament.class).getView().findViewById(R.id.qmui_dialog_edit_right_icon);
        // Without overlay permission, the add button opens the system's overlay-permission page
        // for this package, addressed by a package: URI, instead of the add screen.
        ShadowSettings.setCanDrawOverlays(false);
        add.performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());

        // With permission granted, the same button opens AddclockActivity; its intent is reused
        // below to build that screen twice.
        ShadowSettings.setCanDrawOverlays(true);
        add.performClick();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddclockActivity.class.getName(), next.getComponent().getClassName());
        AddclockActivity page = Robolectric.buildActivity(AddclockActivity.class, next).setup().get();
        // The delete button only closes the page, so the table still holds just the two default
        // rows.
        page.findViewById(R.id.qib_delete).performClick();
        assertTrue(page.isFinishing());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "clocks"));

        page = Robolectric.buildActivity(AddclockActivity.class, next).setup().get();
        TimePicker picker = page.findViewById(R.id.timePicker);
        // The alarm is 6:05, once, with no vibration. It is stored as repeat "仅一次", isSwitchOn 1
        // and ifVibrate "否", and the concatenated assertion compares all three in one string.
        picker.setHour(6);
        picker.setMinute(5);
        page.findViewById(R.id.rbOnce).performClick();
        page.findViewById(R.id.rbVibrateNo).performClick();
        // Cleared so that the next started service can only have come from saving.
        shadowOf(app).clearStartedServices();
        page.findViewById(R.id.btnSave).performClick();
        assertTrue(page.isFinishing());
        assertEquals("仅一次1否", column("repeat", "6:05") + column("isSwitchOn", "6:05") + column("ifVibrate", "6:05"));
        // Lets the main looper run what saving posted, so the list has reloaded before the new
        // third row is read.
        idle(Duration.ZERO);
        View added = list(main).getChildAt(2);
        assertEquals("6:05 仅一次 振动: 否", row(added));
        assertTrue(((DrawableSwitch) added.findViewById(R.id.dsSwitch)).isSwitchOn());
        assertEquals(ClockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** AlarmAidlInterface.getAlarmName through a transact, as a client's proxy sends it. */
    private static String name(IBinder binder) throws Exception {
        // Writes only the interface token, as a generated proxy does. Transaction 1 is the first
        // AIDL method, and readException rethrows any error the service wrote before its string.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.pelnemex.clock.alarm.IAlarmAidlInterface");
        assertTrue(binder.transact(1, data, reply, 0));
        reply.readException();
        return reply.readString();
    }

    @Test
    public void alarmRings() throws Exception {
        // the app reads the real clock: times from now, due in 1-2 and 3-4 minutes
        long now = System.currentTimeMillis();
        SimpleDateFormat hm = new SimpleDateFormat("H:mm");
        // Formatting to whole minutes drops the seconds, so an alarm can fall due almost a minute
        // early. For example, at 10:00:30 the once alarm is 10:02, which is 90 seconds away.
        String once = hm.format(new Date(now + 120000)), daily = hm.format(new Date(now + 240000));
        insert(once, "仅一次", 1, "是");
        insert(daily, "每天", 1, "否");
        // A third row due one minute ahead but switched off; it must never ring or be reported,
        // which leaves the once alarm as the earliest enabled one.
        insert(hm.format(new Date(now + 60000)), "每天", 0, "是");
        Intent intent = new Intent(app, ClockService.class);
        // create and then startCommand, as the system runs a started service; the binder below
        // comes from this same instance.
        ClockService service = Robolectric.buildService(ClockService.class, intent).create().startCommand(0, 1).get();
        IBinder binder = service.onBind(intent);
        assertEquals(once, name(binder));

        // A ring shows up as a view added to the service's WindowManager, so the shadow's view
        // list tells whether an alarm is on screen.
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(service.getSystemService(WindowManager.class));
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // Two minutes of looper time pass the once alarm (at most 2 minutes ahead) but not the
        // daily one (at least 3 minutes ahead).
        idle(Duration.ofMinutes(2));
        assertEquals(once, text(windows.getViews().get(0), R.id.tvRingTime));
        assertTrue(shadowOf(vibrator).isVibrating());
        // Closing removes the window and stops the vibration. The once alarm is then switched off
        // in the table, and the binder moves on to the daily alarm.
        windows.getViews().get(0).findViewById(R.id.btnClose).performClick();
        assertTrue(windows.getViews().isEmpty());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals("0", column("isSwitchOn", once));
        assertEquals(daily, name(binder));

        // Two more minutes reach the daily alarm, which is at most 4 minutes from the start; its
        // row has vibrate "否", so nothing vibrates.
        idle(Duration.ofMinutes(2));
        assertEquals(daily, text(windows.getViews().get(0), R.id.tvRingTime));
        assertEquals(daily, name(binder));
        assertFalse(shadowOf(vibrator).isVibrating());
        windows.getViews().get(0).findViewById(R.id.btnClose).performClick();
        // A daily alarm stays switched on after closing, and a day later it rings again with the
        // same time.
        assertEquals("1", column("isSwitchOn", daily));
        idle(Duration.ofDays(1));
        assertEquals(daily, text(windows.getViews().get(0), R.id.tvRingTime));

        // Turning the screen off while alarms are set makes the app start OnePiexlActivity, and
        // the screen-on broadcast finishes it again.
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(Duration.ZERO);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OnePiexlActivity.class.getName(), started.getComponent().getClassName());
        OnePiexlActivity one = Robolectric.buildActivity(OnePiexlActivity.class, started).setup().get();
        assertFalse(one.isFinishing());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle(Duration.ZERO);
        assertTrue(one.isFinishing());
    }
}
