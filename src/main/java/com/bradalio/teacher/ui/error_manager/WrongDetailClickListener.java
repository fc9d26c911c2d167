/*
 * Sends every click on the view it is attached to into the activity's onDeleteClick. The clicked
 * view is passed along, and the activity is held for the listener's lifetime.
 */
package com.bradalio.teacher.ui.error_manager;

import android.view.View;

final class WrongDetailClickListener implements View.OnClickListener {
  private final WrongDetailActivity activity;

  private WrongDetailClickListener(WrongDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WrongDetailActivity activity) {
    return new WrongDetailClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onDeleteClick(view);
  }
}
