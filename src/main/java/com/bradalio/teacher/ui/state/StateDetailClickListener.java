/*
 * Holds only the activity and keeps no per-view state, so one instance can serve several views;
 * the clicked view is passed through unchanged.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

/**
 * Routes any tap on its view to StateDetailActivity.onLikeClick.
 */
final class StateDetailClickListener implements View.OnClickListener {
  private final StateDetailActivity activity;

  private StateDetailClickListener(StateDetailActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(StateDetailActivity activity) {
    return new StateDetailClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.onLikeClick(view);
  }
}
