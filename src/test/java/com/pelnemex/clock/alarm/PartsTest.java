/*
 * Exercises three views directly inside a plain Activity: DrawableSwitch, CustomDayView from the
 * calendar library, and the DialogRecordAdd dialog. The switch is built from a Robolectric
 * attribute set to check its attributes, its toggle on click, its listener and its wrap_content
 * size. Day cells are given a Day and refreshed, then checked for text, colours and which
 * backgrounds show. The dialog is filled in step by step to check the order of its validation
 * toasts and the RecordModel it hands to its save listener.
 */
package com.pelnemex.clock.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Day;
import com.pelnemex.clock.alarm.entity.RecordModel;
import com.pelnemex.clock.alarm.view.CustomDayView;
import com.pelnemex.clock.alarm.view.DialogRecordAdd;
import com.pelnemex.clock.alarm.view.DrawableSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The views no screen uses yet. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * A fresh Activity for each test, used as the context the views inflate in and the window the
     * dialog attaches to.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void drawableSwitchReadsAppAttrsFlipsOnClickAndDraws() {
        // The attributes are given as strings and parsed by the view: "true" starts it switched
        // on, and "10px" sets the radius.
        DrawableSwitch view = new DrawableSwitch(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isSwitchOn, "true").addAttribute(R.attr.radius, "10px").build());
        assertTrue(view.isSwitchOn());
        List<Boolean> heard = new ArrayList<>();
        // The listener hears the new state once per click, so one click from on records [false].
        view.setListener(heard::add);
        view.performClick();
        assertFalse(view.isSwitchOn());
        assertEquals(List.of(false), heard);

        // wrap_content takes the 5×radius by 2×radius pill
        view.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // With radius 10 the switch is 5 × 10 = 50 wide and 2 × 10 = 20 tall; the AT_MOST limit of
        // 500 is large enough not to cap it.
        assertEquals(50, view.getMeasuredWidth());
        assertEquals(20, view.getMeasuredHeight());

        // Without an attribute set the view must fall back to defaults to lay out and draw; the
        // draw only has to finish without throwing.
        DrawableSwitch plain = new DrawableSwitch(activity); // built in code
        plain.layout(0, 0, 50, 20);
        plain.draw(new Canvas(Bitmap.createBitmap(50, 20, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The last two Day arguments are the cell's position; refreshContent has to run after setDay
     * for the child views to update.
     */
    private CustomDayView day(State state, CalendarDate date) {
        CustomDayView view = new CustomDayView(activity);
        view.setDay(new Day(state, date, 0, 0));
        view.refreshContent();
        return view;
    }

    private static int shown(View cell, int id) {
        return cell.findViewById(id).getVisibility();
    }

    @Test
    public void customDayViewRendersTodaySelectedOtherMonthAndMarker() {
        // Marks are keyed by CalendarDate.toString(). Today is marked as well, yet its cell shows
        // no marker, and a selected cell hides the marker too.
        CalendarDate today = new CalendarDate(), marked = new CalendarDate(2000, 1, 15);
        HashMap<String, String> marks = new HashMap<>();
        marks.put(today.toString(), "0");
        marks.put(marked.toString(), "0");
        Utils.setMarkData(marks);

        // Today's cell shows "今" in place of its day number, over its own today background.
        CustomDayView cell = day(State.CURRENT_MONTH, today);
        assertEquals("今", ((TextView) cell.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.VISIBLE, shown(cell, R.id.v_today_bg));
        assertEquals(View.GONE, shown(cell, R.id.iv_maker));

        cell = day(State.SELECT, marked);
        TextView text = cell.findViewById(R.id.tv_date);
        assertEquals("15", text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(View.VISIBLE, shown(cell, R.id.v_selected_bg));
        assertEquals(View.GONE, shown(cell, R.id.iv_maker));

        // A day from the previous month is drawn grey, neither selected nor marked.
        cell = day(State.PAST_MONTH, new CalendarDate(2000, 1, 31));
        assertEquals(Color.parseColor("#D5D5D5"), ((TextView) cell.findViewById(R.id.tv_date)).getCurrentTextColor());
        assertEquals(View.GONE, shown(cell, R.id.v_selected_bg));
        assertEquals(View.GONE, shown(cell, R.id.iv_maker));

        // The marked date shown unselected in the current month is the only case here that shows
        // the marker.
        assertEquals(View.VISIBLE, shown(day(State.CURRENT_MONTH, marked), R.id.iv_maker));
    }

    private static void pickTime(DialogRecordAdd dialog, int id, int hour, int minute) {
        // Clicks the field, sets the time in the TimePickerDialog it opened and confirms; idling
        // lets the chosen time reach the field before the next step.
        dialog.findViewById(id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void saveExpecting(DialogRecordAdd dialog, String toast) {
        dialog.findViewById(R.id.tv_record_add).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dialogRecordAddChecksInOrderAndHandsOverRecord() throws Exception {
        List<RecordModel> saved = new ArrayList<>();
        // Month 7 and day 3 come back unpadded as "2024-7-3"; the listener only collects what the
        // dialog saves.
        DialogRecordAdd dialog = new DialogRecordAdd(activity, 2024, 7, 3).setSaveListener(saved::add);
        dialog.show();
        // Each missing field is reported in turn with its own toast: first the content, then the
        // start time, then the end time.
        saveExpecting(dialog, "请输入提醒内容");
        ((TextView) dialog.findViewById(R.id.etBwlRemark)).setText(" 开会 ");
        saveExpecting(dialog, "请选择开始时间");
        pickTime(dialog, R.id.tvStartTime, 9, 5);
        saveExpecting(dialog, "请选择结束时间");
        pickTime(dialog, R.id.tvEndTime, 10, 30);
        dialog.findViewById(R.id.tv_record_add).performClick();

        assertEquals(1, saved.size());
        assertFalse(dialog.isShowing());
        // Minutes are not padded, so 9:05 is stored as "9:5", and the remark " 开会 " is trimmed.
        // Fields are read by name through reflection with setAccessible.
        String[] expected = {"date", "2024-7-3", "startTime", "9:5", "endTime", "10:30", "remarks", "开会"};
        for (int i = 0; i < expected.length; i += 2) {
            Field field = RecordModel.class.getDeclaredField(expected[i]);
            field.setAccessible(true);
            assertEquals(expected[i + 1], field.get(saved.get(0)));
        }
    }
}
