package com.bradalio.teacher.ui.personal_center;

import android.view.View;

/**
 * The position is fixed at creation, so confirmDelete gets the index from when this listener was
 * made.
 */
final class InfoCenterPositionClickForwarder implements View.OnClickListener {
  private final InfoCenterActivity activity;

  private final int position;

  private InfoCenterPositionClickForwarder(InfoCenterActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  public static View.OnClickListener create(InfoCenterActivity activity, int position) {
    return new InfoCenterPositionClickForwarder(activity, position);
  }

  @Override public void onClick(View view) {
    activity.confirmDelete(position,view);
  }
}
