/*
 * Thin wrapper around the ad SDK. init builds the SDK config from AdConfig's stored app id and the
 * personalised-ads flag. getAdManager hands the SDK's manager to AdLoader and BaseAdActivity. The
 * flag is kept under adNoticeOpen in AdConfig's preferences file, and init reads it only once,
 * when it builds the config.
 */
package com.pelnemex.clock.alarm.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.pelnemex.clock.alarm.App;
import com.pelnemex.clock.alarm.R;

public class AdSdkHelper {

    /**
     * Starts the ad SDK with the stored app id. The personalised-recommendation choice goes in as
     * personal_ads_type ("1" on, "0" off), so a change takes effect at the next start.
     */
    public static void init(TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .appName(App.getInstance().getString(R.string.app_name))
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + (isAdNoticeOpen() ? "1" : "0") + "\"}]")
                .build();
        TTAdSdk.init(App.getInstance(), config, callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    //个性化推荐，默认开启
    public static boolean isAdNoticeOpen() {
        return AdConfig.prefs().getBoolean("adNoticeOpen", true);
    }

    public static void setAdNoticeOpen(boolean open) {
        AdConfig.prefs().edit().putBoolean("adNoticeOpen", open).apply();
    }
}
