/*
 * Adapts the adapter's item-click callback to the activity. It passes the clicked view, the
 * position, the item id and the URL straight to InfoCenterActivity.shareMessage without checking
 * any of them.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class InfoCenterItemClickForwarder implements InfoCenterAdapter.OnItemClickListener {
  private final InfoCenterActivity activity;

  private InfoCenterItemClickForwarder(InfoCenterActivity activity) {
    this.activity = activity;
  }

  public static InfoCenterAdapter.OnItemClickListener create(InfoCenterActivity activity) {
    return new InfoCenterItemClickForwarder(activity);
  }

  @Override public void onItemClick(View view, int position, int id, String url) {
    activity.shareMessage(view, position, id, url);
  }
}
