/*
 * Shows a 1x1-pixel window in the top-left corner. It closes itself when it resumes while the
 * screen is on, or when a "finishOnePiexlActivity" broadcast arrives. The receiver is registered
 * in onCreate and removed in onDestroy, so it lives exactly as long as the activity.
 */
package com.pelnemex.clock.alarm.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

public class OnePiexlActivity extends AppCompatActivity {

    public final static String TAG = OnePiexlActivity.class.getSimpleName();

    private BroadcastReceiver finishReceiver;

    private void finishIfScreenOn() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm.isScreenOn()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        // 设置大小、位置
        Window window = getWindow();
        // Gravity START|TOP with x and y of 0 pins the window to the corner; the width and height
        // of 1 are in pixels.
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = 1;
        params.height = 1;
        params.x = 0;
        params.y = 0;
        window.setAttributes(params);

        // Any intent with the matching action finishes the activity; its contents are ignored.
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
            }
        };

        registerReceiver(finishReceiver, new IntentFilter("finishOnePiexlActivity"));


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "onDestroy");

        unregisterReceiver(finishReceiver);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the window does not stay once it comes back while the screen
        // is on.
        finishIfScreenOn();

    }
}
