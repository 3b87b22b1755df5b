// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout: a row
// of three wheels, hour 0-23, minute 0-59, second 0-59, starting at the current time. Time modes 1
// and 3 (TimeMode.HOUR_*_HAS_SECOND) show the second wheel; the others, like the default 0
// (HOUR_24_NO_SECOND), hide it and pick second 0. The 12-hour modes keep the 0-23 hour wheel.
// The real wheel getters return NumberWheelView, a WheelView subclass.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeWheelLayout extends LinearLayout {
    private final WheelView hourWheelView;
    private final WheelView minuteWheelView;
    private final WheelView secondWheelView;

    public TimeWheelLayout(Context context) {
        super(context);
        Calendar now = Calendar.getInstance();
        hourWheelView = addWheel(23, now.get(Calendar.HOUR_OF_DAY));
        minuteWheelView = addWheel(59, now.get(Calendar.MINUTE));
        secondWheelView = addWheel(59, now.get(Calendar.SECOND));
        setTimeMode(0);
    }

    private WheelView addWheel(int max, int value) {
        WheelView wheel = new WheelView(getContext());
        List<Integer> data = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            data.add(i);
        }
        wheel.setData(data);
        wheel.setDefaultValue(value);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public void setTimeMode(int timeMode) {
        secondWheelView.setVisibility(timeMode == 1 || timeMode == 3 ? VISIBLE : GONE);
    }

    public final WheelView getHourWheelView() {
        return hourWheelView;
    }

    public final WheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public final WheelView getSecondWheelView() {
        return secondWheelView;
    }

    public final int getSelectedHour() {
        return hourWheelView.getCurrentItem();
    }

    public final int getSelectedMinute() {
        return minuteWheelView.getCurrentItem();
    }

    public final int getSelectedSecond() {
        return secondWheelView.getVisibility() == VISIBLE ? secondWheelView.<Integer>getCurrentItem() : 0;
    }
}
