/*
 * Formats today's date in the device time zone as year-month-day, with the month and day
 * zero-padded.
 */
package com.pelnemex.clock.alarm.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateHelper {

    //当前日期，如2024-01-31
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
