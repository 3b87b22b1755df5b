/*
 * Keeps one full-screen video ad for the whole process. A caller sets the activity and the finish
 * callback, then calls loadFullScreenVideo, which either preloads an ad or shows one. A loaded ad
 * waits in fullScreenVideoAd and is handed off once by showFullScreenVideo. Loading sets
 * BaseAdActivity.adLoadTime and showing sets lastAdTime, and BaseAdFragment uses lastAdTime to
 * space ads apart. withActivity and setOnAdFinished must come before loadFullScreenVideo(true),
 * because onError and onAdClose call the callback.
 */
package com.pelnemex.clock.alarm.ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Loads and shows the full-screen video ad. A loaded ad is kept until it is shown once.
 */
public class AdLoader {
    private static AdLoader instance;
    private Activity activity;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private Runnable onAdFinished;

    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    /**
     * Must be set before loading, because both createAdNative and showFullScreenVideoAd use this
     * activity.
     */
    public void withActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs when a shown ad closes, or when an ad to be shown fails to load.
     */
    public void setOnAdFinished(Runnable onAdFinished) {
        this.onAdFinished = onAdFinished;
    }

    /**
     * show false only preloads; show true shows the kept ad, or loads one and shows it.
     */
    public void loadFullScreenVideo(boolean show) {
        if (show && fullScreenVideoAd != null) {
            showFullScreenVideo();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getFullScreenVideoCodeId())
                .build();
        AdSdkHelper.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频加载失败：" + code + " " + message);
                // A failed preload ends silently; only a load that was meant to be shown continues
                // the caller's flow.
                if (show) {
                    onAdFinished.run();
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                BaseAdActivity.adLoadTime = System.currentTimeMillis();
                fullScreenVideoAd = ad;
                // With show false, the ad just waits in the field for a later show call.
                if (show) {
                    showFullScreenVideo();
                }
            }
        });
    }

    private void showFullScreenVideo() {
        // The field is cleared before showing, so a second show call loads a new ad instead of
        // showing this one again.
        TTFullScreenVideoAd ad = fullScreenVideoAd;
        fullScreenVideoAd = null;
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                BaseAdActivity.lastAdTime = System.currentTimeMillis();
            }

            @Override
            public void onAdClose() {
                // The field is read when the ad closes, not when it is shown, so the callback set
                // most recently is the one that runs.
                onAdFinished.run();
            }
        });
        ad.showFullScreenVideoAd(activity);
    }
}
