/*
 * Drives the app's timer screens under Robolectric. Each test opens one fragment through
 * TestSupport, keeps its view in root, then clicks views and moves the main looper's clock forward
 * with idle, so the timers tick in simulated seconds. The helpers read view text and the resource
 * each icon was created from. They reach dialogs only through ShadowDialog.getLatestDialog, so
 * every dialog action hits the one shown last. The checks cover shown times, icons, toasts,
 * dialogs and the LogModel rows that LitePal stores.
 */
package com.pelnemex.clock.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.pelnemex.clock.alarm.activity.MainActivity;
import com.pelnemex.clock.alarm.entity.LogModel;
import com.pelnemex.clock.alarm.fragment.TimerFragment;
import com.pelnemex.clock.alarm.fragment.TimerStopwatchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The stopwatch tab's three modes and the countdown tab. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {
    /**
     * View of the fragment the current test opened. Every id helper searches only under it, so tab
     * must run before any of them.
     */
    private View root;

    /**
     * Sets root as a side effect. It returns the activity because some tests need its ViewPager or
     * fragment manager.
     */
    private MainActivity tab(Class<? extends androidx.fragment.app.Fragment> type) {
        MainActivity main = TestSupport.main();
        root = TestSupport.fragment(main, type).getView();
        return main;
    }

    private <T extends View> T v(int id) {
        return root.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    /**
     * Clicks, then lets the given number of simulated seconds pass on the main looper, so ticks
     * and dialogs posted by the click run. With 0, no time passes.
     */
    private void click(int id, int seconds) {
        v(id).performClick();
        idle(seconds);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Gives the resource id the drawable was created from, so icons can be compared with R.mipmap
     * constants.
     */
    private int icon(int id) {
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    /** The view with this text (QMUI ends titles with a zero-width space). */
    private static View find(View view, String text) {
        // Depth-first search in child order; the first match wins and null means no match. The
        // zero-width space is stripped only from the view's text, so callers pass plain titles.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().replace("\u200B", ""))) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View hit = find(((ViewGroup) view).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /**
     * Clicks the button with this text in the dialog shown last. The button text selects the
     * branch: 继续计时 or 继续关注 goes on, 结束 ends.
     */
    private static void action(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /**
     * Sets the wheels directly, then presses OK, so the fragment's listener gets h, m and s. In
     * the stub, s arrives only if the app chose a time mode that shows the second wheel; otherwise
     * it hands over 0.
     */
    private static void pickTime(int h, int m, int s) {
        TimePicker picker = (TimePicker) ShadowDialog.getLatestDialog();
        TimeWheelLayout wheels = picker.getWheelLayout();
        wheels.getHourWheelView().setValue(h);
        wheels.getMinuteWheelView().setValue(m);
        wheels.getSecondWheelView().setValue(s);
        picker.getOkView().performClick();
    }

    @Test
    public void stopwatchLogsLapAndRowTapResets() {
        // The colour setting is written before the fragment opens, and is then expected as the
        // chronometer's text colour.
        RuntimeEnvironment.getApplication().getSharedPreferences("settingInfo", 0).edit()
                .putString("textColor", "#00ff00").commit();
        MainActivity main = tab(TimerStopwatchFragment.class);
        TextView chronometer = v(R.id.chronometer);
        assertEquals(Color.GREEN, chronometer.getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) chronometer.getBackground()).getColor());
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);

        // Runs 65 s, then pauses and continues, then runs 10 s more and ends: 65 + 10 = 75 s,
        // which is 01:15. That value is expected both in the first lap row and as the title of the
        // first stored LogModel.
        click(R.id.iv_start, 65);
        assertEquals(R.mipmap.c_pause_clock, icon(R.id.iv_start));
        click(R.id.iv_start, 0);
        action("继续计时");
        click(R.id.iv_start, 10);
        click(R.id.iv_start, 0);
        action("结束");
        // The row is polled for rather than read at once, because the list may fill after the
        // click returns.
        TestSupport.waitFor(() -> ((RecyclerView) v(R.id.list1)).findViewHolderForAdapterPosition(0) != null);
        View row = ((RecyclerView) v(R.id.list1)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("计次1", ((TextView) row.findViewById(R.id.time)).getText().toString());
        assertEquals("01:15", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("01:15", LitePal.findAll(LogModel.class).get(0).getTitle());
        assertEquals(R.mipmap.c_start_clock, icon(R.id.iv_start));

        // after a reset while running, start begins from zero without the end dialog
        click(R.id.iv_start, 5);
        // Pressing the log button while running resets the stopwatch.
        click(R.id.iv_log, 1);
        // Clears the recorded dialogs, so the null check below proves that the next start opened
        // none.
        ShadowDialog.reset();
        click(R.id.iv_start, 2);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(R.mipmap.c_pause_clock, icon(R.id.iv_start));

        // a tap on the logged row resets the countdown mode too
        ((RadioButton) v(R.id.rb_tool2)).setChecked(true);
        // Countdown mode runs for 2 s, then the stopwatch's logged row is tapped. Its listener
        // also resets this mode, which shows icon_start rather than c_start_clock.
        click(R.id.iv_start, 2);
        row.performClick();
        idle(3);
        assertEquals("00:00:00", text(R.id.tv_clock_time));
        assertEquals(R.mipmap.icon_start, icon(R.id.iv_start));
    }

    @Test
    public void countdownPicksPausesAndLogButtonResets() {
        tab(TimerStopwatchFragment.class);
        ((RadioButton) v(R.id.rb_tool2)).setChecked(true);
        // Countdown mode opens at 00:10:00.
        assertEquals("00:10:00", text(R.id.tv_clock_time));
        click(R.id.tv_clock_time, 0);
        // Picks 1 h 2 min 5 s. After 3 s the display should read 01:02:02. The pattern also
        // accepts 01:02:01, one tick of slack.
        pickTime(1, 2, 5);
        assertEquals("01:02:05", text(R.id.tv_clock_time));
        click(R.id.iv_start, 3);
        String left = text(R.id.tv_clock_time);
        assertTrue(left, left.matches("01:02:0[12]"));
        // A tap on the time while it counts down shows a toast instead of the picker.
        click(R.id.tv_clock_time, 0);
        assertEquals("正在倒计时", ShadowToast.getTextOfLatestToast());
        // Second tap pauses; five more seconds leave the time unchanged.
        click(R.id.iv_start, 5);
        assertEquals(left, text(R.id.tv_clock_time));

        click(R.id.iv_start, 2); // goes on from what was left
        String resumed = text(R.id.tv_clock_time);
        // Plain string order works because HH:MM:SS is fixed-width and zero-padded: 01:02:00 <
        // 01:02:01.
        assertTrue(resumed, resumed.compareTo(left) < 0);
        // The log button resets this mode to 00:00:00, written without the spaced separators.
        click(R.id.iv_log, 3);
        assertEquals("00:00:00", text(R.id.tv_clock_time));

        click(R.id.tv_clock_time, 0);
        pickTime(0, 0, 3);
        click(R.id.iv_start, 5); // runs out: idle again
        assertEquals(R.mipmap.c_start_clock, icon(R.id.iv_start));
        // Once idle, a tap on the time opens the picker again.
        click(R.id.tv_clock_time, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pomodoroEndsOrCongratulates() {
        MainActivity main = tab(TimerStopwatchFragment.class);
        ((RadioButton) v(R.id.rb_tool3)).setChecked(true);
        // Pomodoro shows MM:SS and starts at 30:00.
        assertEquals("30:00", text(R.id.tv_clock_time));
        click(R.id.tv_clock_time, 0);
        NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog();
        // In the stub, 1 is a position in the wheel's data; OK reports that position and its item,
        // which here sets one minute, 01:00.
        picker.getWheelView().setValue(1);
        picker.getOkView().performClick();
        assertEquals("01:00", text(R.id.tv_clock_time));

        // Runs 1 s, then pauses, so 60 s becomes 00:59 or, with one tick of slack, 00:58.
        click(R.id.iv_start, 1);
        click(R.id.iv_start, 0);
        String left = text(R.id.tv_clock_time);
        assertTrue(left, left.matches("00:5[89]"));
        // 结束 stops the pomodoro but keeps the time that was left on screen.
        action("结束");
        idle(3);
        assertEquals(R.mipmap.c_start_clock, icon(R.id.iv_start));
        assertEquals(left, text(R.id.tv_clock_time));

        // Start, then pause again at once; 继续关注 goes on, and 61 s outlast the 59 or 58 s left, so
        // the success dialog appears.
        click(R.id.iv_start, 0);
        click(R.id.iv_start, 0);
        action("继续关注");
        idle(61);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "恭喜您，专注成功"));
        // Confirming returns to idle, and a new start runs again.
        action("确认");
        assertEquals(R.mipmap.c_start_clock, icon(R.id.iv_start));
        click(R.id.iv_start, 1); // starts again
        assertEquals(R.mipmap.c_pause_clock, icon(R.id.iv_start));

        // leaving the screen stops the running pomodoro
        main.getSupportFragmentManager().beginTransaction()
                .remove(TestSupport.fragment(main, TimerStopwatchFragment.class)).commitNow();
        // With the fragment removed, 61 s pass without a new dialog, showing the running pomodoro
        // stopped.
        ShadowDialog.reset();
        idle(61);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void countdownTab() {
        tab(TimerFragment.class);
        // This tab separates fields with " : ", unlike the stopwatch tab.
        assertEquals("00 : 10 : 00", text(R.id.showtime));
        click(R.id.settime, 0);
        pickTime(0, 1, 5);
        assertEquals("00 : 01 : 05", text(R.id.showtime));
        // The picked time also appears on the set button.
        assertEquals("00 : 01 : 05", text(R.id.settime));
        click(R.id.start, 3);
        String left = text(R.id.showtime);
        // 65 s minus 3 s gives 00 : 01 : 02; 01 allows one tick of slack.
        assertTrue(left, left.matches("00 : 01 : 0[12]"));
        assertEquals(R.mipmap.c_pause_clock, icon(R.id.start));
        click(R.id.start, 3);
        assertEquals(left, text(R.id.showtime));
        assertEquals(R.mipmap.c_start_clock, icon(R.id.start));

        click(R.id.start, 2); // goes on from what was left
        String resumed = text(R.id.showtime);
        assertTrue(resumed, resumed.compareTo(left) < 0);
        // Reset shows 00:00:00 without spaces and returns to the start icon.
        click(R.id.reset, 3);
        assertEquals("00:00:00", text(R.id.showtime));
        assertEquals(R.mipmap.c_start_clock, icon(R.id.start));

        click(R.id.start, 0);
        // After a reset, start begins again from the picked 00 : 01 : 05, so the picked time is
        // kept.
        assertEquals("00 : 01 : 05", text(R.id.showtime));
        // 66 s exceeds the 65 s picked, so the countdown reaches zero and returns to the start
        // icon.
        idle(66);
        assertEquals("00 : 00 : 00", text(R.id.showtime));
        assertEquals(R.mipmap.c_start_clock, icon(R.id.start));
    }
}
