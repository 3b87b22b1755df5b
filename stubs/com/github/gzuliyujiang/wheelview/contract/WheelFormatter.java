// Stand-in for AndroidPicker 4.1.x com.github.gzuliyujiang.wheelview.contract.WheelFormatter.
package com.github.gzuliyujiang.wheelview.contract;

import androidx.annotation.NonNull;

public interface WheelFormatter {
    String formatItem(@NonNull Object item);
}
