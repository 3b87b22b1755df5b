/*
 * Wheel formatter that labels each item as its value, a space and a minutes suffix.
 */
package com.pelnemex.clock.alarm.fragment

import com.github.gzuliyujiang.wheelview.contract.WheelFormatter

object MinuteLabelFormatter : WheelFormatter {
    override fun formatItem(item: Any): String {
        return "$item 分钟"
    }

}
