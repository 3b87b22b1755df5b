/*
 * Fills the fragment's list and top bar fields by looking up each id in the given root and casting
 * it to the declared type; a missing or mismatched view makes the binding fail at once. unbind
 * leaves the fields set.
 */
package com.pelnemex.clock.alarm.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;

public class AlarmClockFrament_ViewBinding implements Unbinder {
    public AlarmClockFrament_ViewBinding(AlarmClockFrament alarmClockFrament, View view) {
        alarmClockFrament.clockItmesList = Utils.findRequiredViewAsType(view, R.id.clockItmesList, "field 'clockItmesList'", ListView.class);
        alarmClockFrament.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {}
}
