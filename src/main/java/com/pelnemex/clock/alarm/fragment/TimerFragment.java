/*
 * Countdown timer screen. hours, minutes and seconds hold the picked duration, which is ten
 * minutes until the picker sets another, and totalMillis holds the milliseconds the next start
 * will run. The start button toggles runState between 0 (idle or paused) and 1 (running), building
 * a new CountDownTimer from totalMillis each time. Each tick writes the time left back to
 * totalMillis, while finish and reset restore it from the picked duration. onDestroyView cancels
 * the timer.
 */
package com.pelnemex.clock.alarm.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;
import com.pelnemex.clock.alarm.ad.BaseAdFragment;

import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;

import java.util.Locale;

public class TimerFragment extends BaseAdFragment {
    @BindView(R.id.showtime)
    TextView showtime;
    private CountDownTimer countDownTimer;
    private String timeText;
    private int hours = 0;
    private int minutes = 10;
    private int seconds = 0;
    /**
     * For example, 0 h 10 m 0 s gives (0 + 600 + 0) * 1000 = 600000.
     */
    private int totalMillis;

    private TimePicker timePicker;
    @BindView(R.id.settime)
    TextView setTime;

    @BindView(R.id.reset)
    ImageView reset;

    @BindView(R.id.start)
    QMUIAlphaImageButton start;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private int runState = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timer;
    }


    private void initTimePicker() {
        timePicker.setOnTimePickedListener(new OnTimePickedListener() {
            public void onTimePicked(int hour, int minute, int second) {
                // Picking 1, 2, 3 shows 01 : 02 : 03 on both labels and sets totalMillis to (3600
                // + 120 + 3) * 1000 = 3723000.
                timeText = String.format(Locale.CHINA, "%02d : %02d : %02d", hour, minute, second);
                hours = hour;
                minutes = minute;
                seconds = second;
                showtime.setText(timeText);
                setTime.setText(timeText);
                totalMillis = (hours * 3600 + minutes * 60 + seconds) * 1000;
            }
        });
    }

    @Override
    protected void initView() {

        topBar.addLeftTextButton("倒计时", R.id.qmui_topbar_item_left_back);

        timePicker = new TimePicker(requireActivity());
        timePicker.getWheelLayout().setTimeMode(1);

        String timeString = String.format(Locale.CHINA, "%02d : %02d : %02d", hours, minutes, seconds);
        setTime.setText(timeString);
        showtime.setText(timeString);

        // Set here as well as in the pick listener, so a start before any pick runs the default
        // duration.
        totalMillis = (hours * 3600 + minutes * 60 + seconds) * 1000;
        initTimePicker();
        setTime.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                timePicker.show();
            }
        });


        start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (runState == 0) {
                    start.setImageResource(R.mipmap.c_pause_clock);
                    // A new timer is built from totalMillis on each start; each tick lowers it to
                    // the time left, so after a pause it goes on from there.
                    countDownTimer = new CountDownTimer((long) totalMillis, 1000L) {
                        public void onFinish() {
                            showtime.setText("00 : 00 : 00");
                            start.setImageResource(R.mipmap.c_start_clock);
                            runState = 0;
                            // Restoring the picked duration makes the next start run the full
                            // length instead of starting from zero.
                            totalMillis = (hours * 3600 + minutes * 60 + seconds) * 1000;
                        }

                        public void onTick(long millisUntilFinished) {
                            totalMillis = (int) millisUntilFinished;
                            // These locals shadow the fields, so the picked duration is left
                            // untouched. For example, 3723000 ms gives 3723 s, 62 min and 1 h,
                            // then 2 min and 3 s after the modulo, shown as 01 : 02 : 03.
                            long seconds = millisUntilFinished / 1000L;
                            long minutes = seconds / 60L;
                            long hours = minutes / 60L;
                            minutes %= 60L;
                            seconds %= 60L;
                            String timeText = String.format(Locale.CHINA, "%02d : %02d : %02d", hours, minutes, seconds);
                            showtime.setText(timeText);
                        }
                    }.start();
                    runState = 1;
                } else {
                    start.setImageResource(R.mipmap.c_start_clock);
                    // Pausing only cancels the timer and restores the start icon; totalMillis
                    // keeps whatever the last tick wrote.
                    countDownTimer.cancel();
                    runState = 0;
                }

            }
        });
        reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The display is cleared and totalMillis goes back to the picked duration for the
                // next start.
                showtime.setText("00:00:00");
                totalMillis = (hours * 3600 + minutes * 60 + seconds) * 1000;
                // Only a timer that exists is cancelled; before the first start, reset just
                // changes the text and totalMillis.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    start.setImageResource(R.mipmap.c_start_clock);
                    runState = 0;
                }

            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancelling before the views go away stops later ticks from writing to destroyed
        // TextViews.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }
}
