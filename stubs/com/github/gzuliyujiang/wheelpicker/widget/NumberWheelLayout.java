// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout
// (really via OptionWheelLayout and BaseWheelLayout): one WheelView of numbers; a change of the
// wheel goes to the OnNumberSelectedListener with its position and number.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnNumberSelectedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private OnNumberSelectedListener onNumberSelectedListener;

    public NumberWheelLayout(Context context) {
        super(context);
        wheelView = new WheelView(context);
        wheelView.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelSelected(wheelView, newVal));
        addView(wheelView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void onWheelSelected(WheelView view, int position) {
        if (onNumberSelectedListener != null) {
            onNumberSelectedListener.onNumberSelected(position, view.<Number>getItem(position));
        }
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener onNumberSelectedListener) {
        this.onNumberSelectedListener = onNumberSelectedListener;
    }

    public void setRange(int min, int max, int step) {
        List<Integer> data = new ArrayList<>();
        for (int i = Math.min(min, max); i <= Math.max(min, max); i += step) {
            data.add(i);
        }
        wheelView.setData(data);
    }

    public final WheelView getWheelView() {
        return wheelView;
    }
}
