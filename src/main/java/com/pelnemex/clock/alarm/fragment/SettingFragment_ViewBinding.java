/*
 * Binds the settings fragment. It looks up the top bar and notice icon fields by id with a type
 * check, then gives four views a debouncing click listener that passes each click to viewClick.
 * Each required lookup fails at bind time when its id is not in the layout, and the text argument
 * names the field or method in that error. unbind does nothing, so the fields and listeners stay
 * in place.
 */
package com.pelnemex.clock.alarm.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;

public class SettingFragment_ViewBinding implements Unbinder {

  public SettingFragment_ViewBinding(SettingFragment settingFragment, View view) {
    settingFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'",
        QMUITopBarLayout.class);
    settingFragment.qib_user_notice = Utils.findRequiredViewAsType(view, R.id.qib_user_notice, "field 'qib_user_notice'",
        ImageView.class);

    // feedback, policy, layoutPrivacy and qib_user_notice are all wired to viewClick here.
    Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            settingFragment.viewClick(view);
          }
        });
    Utils.findRequiredView(view, R.id.policy, "method 'viewClick'")
            .setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                settingFragment.viewClick(view);
              }
            });

    Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'")
            .setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                settingFragment.viewClick(view);
              }
            });

    Utils.findRequiredView(view, R.id.qib_user_notice, "method 'viewClick'")
            .setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                settingFragment.viewClick(view);
              }
            });

  }

  @Override
  public void unbind() {}
}
