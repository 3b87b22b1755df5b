/*
 * Gate for the draw-over-other-apps permission that ClockService's ring window needs; the caller
 * passes a Kotlin callback.
 */
package com.pelnemex.clock.alarm.suspension.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Description: 悬浮窗权限
 */
public class OverlayPermissionHelper {

    /**
     * Runs onGranted when the app may draw over other apps; otherwise opens the system page where
     * the user grants it.
     */
    public static void checkPermission(Activity activity, Function0<Unit> onGranted) {
        // Before API 23 this permission is granted at install, so the check is skipped;
        // canDrawOverlays exists only from API 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            onGranted.invoke();
        } else {
            // onGranted is not called when the user returns from this page, so the caller has to
            // check again.
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }
}
