/*
 * Adapts StateDetailImgAdapter's item-click callback to the activity: the position and url the
 * adapter reports go straight to StateDetailActivity.onImageClick, and nothing else is kept here.
 */
package com.bradalio.teacher.ui.state;

final class StateDetailImageListener implements StateDetailImgAdapter.OnItemClickListener {
  private final StateDetailActivity activity;

  private StateDetailImageListener(StateDetailActivity activity) {
    this.activity = activity;
  }

  public static StateDetailImgAdapter.OnItemClickListener create(
      StateDetailActivity activity) {
    return new StateDetailImageListener(activity);
  }

  @Override public void onItemClick(int position, String url) {
    activity.onImageClick(position, url);
  }
}
