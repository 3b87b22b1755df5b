/*
 * Runs the analytics SDK's pre-init with AdConfig's app key and the channel string resource,
 * passing the application.
 */
package com.pelnemex.clock.alarm.util;

import android.app.Application;

import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.ad.AdConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * SDK set-up that may run before the user's consent. Umeng's full init runs later, in
 * LauncherActivity.
 */
public class SdkInitializer {

    public static void init(Application application) {
        //友盟预初始化
        UMConfigure.preInit(application, AdConfig.appKey, application.getString(R.string.channel));
    }
}
