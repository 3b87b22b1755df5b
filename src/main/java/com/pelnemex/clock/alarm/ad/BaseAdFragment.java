/*
 * Gate for full-screen ads in fragments: subclasses call showAdOrContinue and put whatever follows
 * in onAdFinished, which every path reaches.
 */
package com.pelnemex.clock.alarm.ad;

import com.pelnemex.clock.alarm.base.BaseFragment;

public abstract class BaseAdFragment extends BaseFragment {

    //广告结束（关闭、加载失败或不需展示）后继续
    protected void onAdFinished() {
    }

    /**
     * Ends in onAdFinished: at once when ads are off or the interval since the last ad has not
     * passed, else after the full-screen ad closes or fails to load.
     */
    protected void showAdOrContinue() {
        if (AdConfig.adsRemoved || System.currentTimeMillis() - BaseAdActivity.lastAdTime < BaseAdActivity.adIntervalMillis) {
            onAdFinished();
            return;
        }
        AdLoader adLoader = AdLoader.getInstance();
        adLoader.withActivity(requireActivity());
        // This replaces the callback on the shared AdLoader, so the fragment that asked last is
        // the one that continues.
        adLoader.setOnAdFinished(this::onAdFinished);
        adLoader.loadFullScreenVideo(true);
    }
}
