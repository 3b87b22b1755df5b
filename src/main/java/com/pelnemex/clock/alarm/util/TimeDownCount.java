/*
 * Wraps CountDownTimer. setTextView must be called before the timer starts, because onTick writes
 * to the view without a null check.
 */
package com.pelnemex.clock.alarm.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * A countdown that shows the time left as mm:ss in its TextView on each tick; onFinish is left to
 * the subclass.
 */
public abstract class TimeDownCount extends CountDownTimer {
    private TextView textView;

    public TimeDownCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds, rounded down: 125 900 ms gives 125 s, shown as 02:05.
        long sec = millisUntilFinished / 1000;
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", sec / 60, sec % 60));
    }
}
