package com.pelnemex.clock.alarm.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;

public class SettingFragment_ViewBinding implements Unbinder {

  /**
   * Fields are assigned here by id, so these ids must exist in the setting layout.
   */
  public SettingFragment_ViewBinding(SettingFragment settingFragment, View view) {
    settingFragment.topBar = (QMUITopBarLayout) butterknife.b.c.c(view, R.id.topbar, "field 'topBar'",
        QMUITopBarLayout.class);
    settingFragment.qib_user_notice = (ImageView) butterknife.b.c.c(view, R.id.qib_user_notice, "field 'qib_user_notice'",
        ImageView.class);

    // Only feedback, policy and layoutPrivacy are wired to viewClick here; viewClick also has a
    // case for qib_user_notice.
    butterknife.b.c.b(view, R.id.feedback, "method 'viewClick'")
        .setOnClickListener(new butterknife.b.b() {
          @Override
          public void a(View view) {
            settingFragment.viewClick(view);
          }
        });
    butterknife.b.c.b(view, R.id.policy, "method 'viewClick'")
            .setOnClickListener(new butterknife.b.b() {
              @Override
              public void a(View view) {
                settingFragment.viewClick(view);
              }
            });

    butterknife.b.c.b(view, R.id.layoutPrivacy, "method 'viewClick'")
            .setOnClickListener(new butterknife.b.b() {
              @Override
              public void a(View view) {
                settingFragment.viewClick(view);
              }
            });

  }

}
