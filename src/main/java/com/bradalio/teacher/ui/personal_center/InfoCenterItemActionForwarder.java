/*
 * Adapts the adapter's long-press callback to the activity: each long press on an item asks
 * InfoCenterActivity to show its delete dialog, passing the pressed view, the position and the
 * item id.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class InfoCenterItemActionForwarder implements InfoCenterAdapter.OnItemLongClickListener {
  private final InfoCenterActivity activity;

  private InfoCenterItemActionForwarder(InfoCenterActivity activity) {
    this.activity = activity;
  }

  public static InfoCenterAdapter.OnItemLongClickListener create(InfoCenterActivity activity) {
    return new InfoCenterItemActionForwarder(activity);
  }

  @Override public void onItemLongClick(View view, int position, int id) {
    activity.showDeleteDialog(view, position, id);
  }
}
