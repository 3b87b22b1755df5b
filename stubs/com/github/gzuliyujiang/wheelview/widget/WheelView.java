// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.wheelview.widget.WheelView, which draws
// its own wheel. Here it is an android.widget.NumberPicker whose values are the positions in the
// data list, each shown as formatItem(position).
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.Collections;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> data = Collections.emptyList();
    private WheelFormatter formatter;

    public WheelView(Context context) {
        super(context);
    }

    public void setData(List<?> data) {
        this.data = data;
        setMaxValue(data.size() - 1);
        super.setFormatter(this::formatItem);
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        if (!data.isEmpty()) {
            super.setFormatter(this::formatItem);
        }
    }

    public void setDefaultValue(Object value) {
        setValue(Math.max(0, data.indexOf(value)));
    }

    @SuppressWarnings("unchecked")
    public <T> T getItem(int position) {
        return (T) data.get(position);
    }

    public <T> T getCurrentItem() {
        return getItem(getValue());
    }

    public String formatItem(int position) {
        Object item = data.get(position);
        return formatter == null ? item.toString() : formatter.formatItem(item);
    }
}
