/*
 * Shows the consent dialog until the user agrees. The agreed flag lives in the privacy preferences
 * file, and only the agree button writes it. Disagreeing writes nothing, so the dialog appears
 * again on the next call. The return value tells the caller whether to wait for a listener
 * callback or carry on at once.
 */
package com.pelnemex.clock.alarm.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.pelnemex.clock.alarm.R;

/**
 * First-run consent dialog. Agreeing is stored, so later starts show nothing.
 */
public class PrivacyDialog {

    /**
     * Returns false, showing nothing, once consent is stored; else shows the dialog and returns
     * true.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) {
            return false;
        }
        Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.dialog_privacy);
        // 必须选择同意或不同意
        dialog.setCancelable(false);
        dialog.findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The flag is stored before the callback runs, so the listener sees consent already
            // saved.
            sp.edit().putBoolean("agreed", true).apply();
            dialog.dismiss();
            listener.onPositiveClick();
        });
        dialog.findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onNegtiveClick();
        });
        dialog.show();
        return true;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
