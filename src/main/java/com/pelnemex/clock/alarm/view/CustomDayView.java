/*
 * Renders one day cell for the library's DayView. refreshContent reads the bound day's date and
 * state, then updates the child views in turn: the today label and background, the selection
 * background and text color, and the marker icon. After that it hands control back to DayView.
 * Today is matched against a CalendarDate held by each instance, and the marker lookup reads
 * Utils.loadMarkData() on every refresh.
 */
package com.pelnemex.clock.alarm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;
import com.pelnemex.clock.alarm.R;

import java.util.Objects;

@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {

    // 今天的日期实体类
    private final CalendarDate today = new CalendarDate();
    // 今天的背景
    private final View todayBg;
    // 选中日期的背景
    private final View selectedBg;
    // 显示日期的ui
    private final TextView dateText;

    /**
     * Shown only for marked dates that are neither selected nor today, and its enabled state
     * reflects the stored mark value.
     */
    private final ImageView markerImg;

    public CustomDayView(Context context) {
        super(context, R.layout.calendar_day);
        todayBg = findViewById(R.id.v_today_bg);
        selectedBg = findViewById(R.id.v_selected_bg);
        dateText = findViewById(R.id.tv_date);
        markerImg = findViewById(R.id.iv_maker);
    }

    @Override
    public IDayRenderer copy() {
        // Each copy inflates its own layout and finds its own child views, so no views are shared
        // between cells.
        return new CustomDayView(context);
    }

    @Override
    public void refreshContent() {
        // renderToday sets the text before renderSelect sets its color, so a selected today cell
        // shows a white "今".
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }

    private void renderMarker(CalendarDate date, State state) {
        // The map is keyed by CalendarDate.toString(), and today is excluded by the same string
        // form. A missing key, a selected cell or today's cell hides the icon. A value of "0"
        // enables it, and any other value, including null through Objects.equals, disables it.
        if (Utils.loadMarkData().containsKey(date.toString()) && state != State.SELECT && !date.toString().equals(today.toString())) {
            markerImg.setVisibility(View.VISIBLE);
            if (Objects.equals(Utils.loadMarkData().get(date.toString()), "0")) {
                markerImg.setEnabled(true);
            } else {
                markerImg.setEnabled(false);
            }
        } else {
            markerImg.setVisibility(View.GONE);
        }
    }

    private void renderToday(CalendarDate date) {
        // A null date leaves whatever text and background the previous refresh set.
        if (date != null) {
            //判断是否是今天,使用CalendarDate的equals方法
            if (date.equals(today)) {
                dateText.setText("今");
                todayBg.setVisibility(View.VISIBLE);
            } else {
                dateText.setText(date.day + "");
                todayBg.setVisibility(View.GONE);
            }
        }
    }

    private void renderSelect(State state) {
        if (state == State.SELECT) { //判断是否被选中
            selectedBg.setVisibility(View.VISIBLE);
            dateText.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) { //判断是否是当前月日历
            selectedBg.setVisibility(View.GONE);
            dateText.setTextColor(Color.parseColor("#D5D5D5"));
        } else {
            selectedBg.setVisibility(View.GONE);
            dateText.setTextColor(Color.parseColor("#E6050505"));
        }
    }

}
