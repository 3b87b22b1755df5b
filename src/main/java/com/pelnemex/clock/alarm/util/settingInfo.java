/*
 * Reads string settings from the settingInfo preferences file and picks the default by key; keys
 * other than the two colours get an empty default.
 */
package com.pelnemex.clock.alarm.util;

import android.content.Context;

import com.pelnemex.clock.alarm.App;

/**
 * Stored settings, read by key. The colours default to the stopwatch's own red on white.
 */
public class settingInfo {

    public static String getStringInfo(String key) {
        String def = "textColor".equals(key) ? "#f44336" : "bgColor".equals(key) ? "#ffffff" : "";
        return App.getInstance().getSharedPreferences("settingInfo", Context.MODE_PRIVATE).getString(key, def);
    }
}
