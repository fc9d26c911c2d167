package com.bradalio.teacher.ui.personal_center;

import android.view.View;

/**
 * Sends the confirm click to InfoCenterActivity.confirmDelete with the message id fixed at
 * creation.
 */
final class InfoCenterDeleteConfirmForwarder implements View.OnClickListener {
  private final InfoCenterActivity activity;

  private final int id;

  private InfoCenterDeleteConfirmForwarder(InfoCenterActivity activity, int id) {
    this.activity = activity;
    this.id = id;
  }

  public static View.OnClickListener create(InfoCenterActivity activity, int id) {
    return new InfoCenterDeleteConfirmForwarder(activity, id);
  }

  @Override public void onClick(View view) {
    activity.confirmDelete(id,view);
  }
}
