// Stand-in for SuperCalendar's com.ldf.calendar.Utils: the mark data ("year-month-day" -> value) is a
// static map the calendar's owner sets.
package com.ldf.calendar;

import java.util.HashMap;

public final class Utils {

    private static HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }
}
