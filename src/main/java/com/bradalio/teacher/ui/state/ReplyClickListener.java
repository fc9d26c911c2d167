/*
 * Click listener for one reply row that keeps the row position and the comment shown there, and
 * forwards both, with the clicked view, to StateReplyRvListAdapter.onReplyClick.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

import com.bradalio.teacher.module.Iml.CommentModule;

final class ReplyClickListener implements View.OnClickListener {
  private final StateReplyRvListAdapter adapter;
  private final int position;
  /**
   * Captured at bind time; a later rebind installs a new listener with the current bean.
   */
  private final CommentModule.CommentBean bean;

  private ReplyClickListener(StateReplyRvListAdapter adapter, int position,
      CommentModule.CommentBean bean) {
    this.adapter = adapter;
    this.position = position;
    this.bean = bean;
  }

  public static View.OnClickListener create(StateReplyRvListAdapter adapter, int position,
      CommentModule.CommentBean bean) {
    return new ReplyClickListener(adapter, position, bean);
  }

  @Override public void onClick(View view) {
    adapter.onReplyClick(position, bean, view);
  }
}
