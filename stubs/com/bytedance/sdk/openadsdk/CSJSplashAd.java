// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.CSJSplashAd: an ad service; the stand-in
// never serves one, so only the interface the app calls is declared.
package com.bytedance.sdk.openadsdk;

import android.view.ViewGroup;

public interface CSJSplashAd {

    void showSplashView(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
