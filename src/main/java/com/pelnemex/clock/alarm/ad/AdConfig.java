/*
 * Holds ad settings in two places: process-wide static fields, and the app id and code ids kept in
 * the ad_config preferences file and read through prefs(). Setters write with apply(), so the next
 * getter sees the new value at once while the disk write happens in the background.
 */
package com.pelnemex.clock.alarm.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnemex.clock.alarm.App;

/**
 * 广告配置。The ids come from the config server and are kept in SharedPreferences, so a later start
 * asks the server with the stored app id; adsRemoved and adMode are set anew on each start.
 */
public class AdConfig {
    public static boolean adsRemoved;
    public static int adMode;
    // 友盟appkey
    public static String appKey = "";

    /**
     * Package-visible so that AdSdkHelper can keep its own flag in the same preferences file.
     */
    static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    /**
     * Opens a fresh editor for each call, so each call writes one key.
     */
    private static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * "1" until the server has sent an app id.
     */
    public static String getAppId() {
        return prefs().getString("appId", "1");
    }

    public static void setAppId(String appId) {
        put("appId", appId);
    }

    // 开屏
    public static String getNativeCodeId() {
        return prefs().getString("nativeCodeId", "");
    }

    public static void setNativeCodeId(String codeId) {
        put("nativeCodeId", codeId);
    }

    public static void setExpressVideoCodeId(String codeId) {
        put("expressVideoCodeId", codeId);
    }

    // 全屏视频
    public static String getFullScreenVideoCodeId() {
        return prefs().getString("fullScreenVideoCodeId", "");
    }

    public static void setFullScreenVideoCodeId(String codeId) {
        put("fullScreenVideoCodeId", codeId);
    }

    // banner
    public static String getBannerCodeId() {
        return prefs().getString("bannerCodeId", "");
    }

    public static void setBannerCodeId(String codeId) {
        put("bannerCodeId", codeId);
    }

    public static void setPlaceholderCodeId(String codeId) {
        put("placeholderCodeId", codeId);
    }
}
