/*
 * ButterKnife binding whose constructor finds the top bar and the delete button in the source view
 * and stores them in AddclockActivity's fields.
 */
package com.pelnemex.clock.alarm.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.pelnemex.clock.alarm.R;

public class AddclockActivity_ViewBinding implements Unbinder {
  public AddclockActivity_ViewBinding(AddclockActivity target, View source) {
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.qibDelete = Utils.findRequiredViewAsType(source, R.id.qib_delete, "field 'qibDelete'", QMUIAlphaImageButton.class);
  }

  /**
   * Empty, so the target's fields keep their view references.
   */
  @Override
  public void unbind() {}
}
