/*
 * Forwards each click, with the clicked view and the row position captured at creation, to
 * StateAdapter.onCommentClick.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

final class StateCommentClickListener implements View.OnClickListener {
  private final StateAdapter adapter;
  /**
   * Fixed when created, so it reflects the row as it was at that bind.
   */
  private final int position;

  private StateCommentClickListener(StateAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(StateAdapter adapter, int position) {
    return new StateCommentClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.onCommentClick(position, view);
  }
}
