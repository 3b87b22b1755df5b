package com.pelnemex.clock.alarm.fragment

import f.a.a.c.d.c

/**
 * Appends the minute unit: item 25 becomes "25 分钟".
 */
object MinuteLabelFormatter : c {
    override fun a(item: Any): String {
        return "$item 分钟"
    }

}
