/*
 * Gates the launch on the privacy dialog. When PrivacyDialog.showPrivacy returns false, the app
 * moves straight to LauncherActivity; when it returns true, the user's choice in the dialog
 * decides. Agreeing opens LauncherActivity, refusing only closes this screen, and every path
 * finishes StartActivity.
 */
package com.pelnemex.clock.alarm.activity;

import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.base.BaseActivity;
import com.pelnemex.clock.alarm.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {

        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })) {
            // The empty Pair array starts LauncherActivity with no extras.
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }

}
