// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.wheelpicker.NumberPicker: one wheel of
// numbers. Turning the wheel fires the layout's OnNumberSelectedListener (as the library does);
// 确定 fires it once more with the number shown.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class NumberPicker extends ModalDialog {
    protected NumberWheelLayout wheelLayout;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        wheelLayout = new NumberWheelLayout(activity);
        return wheelLayout;
    }

    @Override
    protected void onOk() {
        wheelLayout.onWheelSelected(getWheelView(), getWheelView().getValue());
    }

    public void setFormatter(WheelFormatter formatter) {
        wheelLayout.getWheelView().setFormatter(formatter);
    }

    public void setRange(int min, int max, int step) {
        wheelLayout.setRange(min, max, step);
    }

    public void setDefaultValue(Object item) {
        wheelLayout.getWheelView().setDefaultValue(item);
    }

    public final NumberWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public final WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }
}
