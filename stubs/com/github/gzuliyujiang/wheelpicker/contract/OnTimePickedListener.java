// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
