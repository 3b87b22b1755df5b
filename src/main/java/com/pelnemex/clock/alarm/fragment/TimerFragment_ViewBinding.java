/*
 * Binds the timer fragment's five view fields (display text, picker label, reset icon, start
 * button and top bar) by id, with a type check on each; a missing or wrongly typed view makes the
 * binding fail straight away. unbind is empty, so the fields keep their views after the fragment's
 * view is gone.
 */
package com.pelnemex.clock.alarm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;

public class TimerFragment_ViewBinding implements Unbinder {
    public TimerFragment_ViewBinding(TimerFragment timerFragment, View view) {
        timerFragment.showtime = Utils.findRequiredViewAsType(view, R.id.showtime, "field 'showtime'", TextView.class);
        timerFragment.setTime = Utils.findRequiredViewAsType(view, R.id.settime, "field 'setTime'", TextView.class);
        timerFragment.reset = Utils.findRequiredViewAsType(view, R.id.reset, "field 'reset'", ImageView.class);
        timerFragment.start = Utils.findRequiredViewAsType(view, R.id.start, "field 'start'", QMUIAlphaImageButton.class);

        timerFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {}
}
