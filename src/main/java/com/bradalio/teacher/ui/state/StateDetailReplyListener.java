/*
 * Adapts the reply adapter's action callback to the detail activity, passing all six values from
 * StateReplyRvListAdapter.onReplyClick unchanged to StateDetailActivity.showReplyActions; it holds
 * no state beyond the activity.
 */
package com.bradalio.teacher.ui.state;

final class StateDetailReplyListener implements
    StateReplyRvListAdapter.OnReplyActionListener {
  private final StateDetailActivity activity;

  private StateDetailReplyListener(StateDetailActivity activity) {
    this.activity = activity;
  }

  public static StateReplyRvListAdapter.OnReplyActionListener create(
      StateDetailActivity activity) {
    return new StateDetailReplyListener(activity);
  }

  @Override public void onReplyAction(int position, int replyId, int replyUid, int commentId, int type,
      String name) {
    activity.showReplyActions(position, replyId, replyUid, commentId, type, name);
  }
}
