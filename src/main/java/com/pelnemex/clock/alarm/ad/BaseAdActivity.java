/*
 * Base class for activities that show a banner. It also holds the static timestamps and interval
 * that pace full-screen ads across the app. AdLoader writes adLoadTime and lastAdTime, and
 * BaseAdFragment compares now minus lastAdTime with adIntervalMillis. loadAds requests one banner
 * as wide as the screen and either fills the container or hides it.
 */
package com.pelnemex.clock.alarm.ad;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelnemex.clock.alarm.base.BaseActivity;

import java.util.List;

public abstract class BaseAdActivity extends BaseActivity {
    // 全屏广告加载时间
    public static long adLoadTime;
    // 上次展示广告的时间
    public static long lastAdTime;
    public static boolean adDialogEnabled = true;
    // 两次广告的最小间隔，服务端adDelay（分钟）可改
    public static long adIntervalMillis = 3 * 60 * 1000;

    /**
     * Asks for a banner and puts it into container; when none comes, container and banner are
     * hidden so they take no room.
     */
    protected void loadAds(FrameLayout container, ViewGroup banner) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(this), 0)
                .build();
        AdSdkHelper.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "banner加载失败：" + code + " " + message);
                container.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad in the list is used; removeAllViews drops any banner left from
                // an earlier load.
                TTNativeExpressAd ad = ads.get(0);
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                ad.render();
            }
        });
    }
}
