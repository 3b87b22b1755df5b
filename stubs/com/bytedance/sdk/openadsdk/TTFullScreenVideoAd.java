// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.TTFullScreenVideoAd: an ad service; the
// stand-in never serves one, so only the interface the app calls is declared.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }
}
