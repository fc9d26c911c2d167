package com.bradalio.teacher.ui.student_manage;

import android.view.View;

/**
 * The row position is captured at bind time and sent with the clicked view to onFeedbackItemClick on
 * every click.
 */
final class FeedbackItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private FeedbackItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onFeedbackItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new FeedbackItemClickBridge(adapter, position);
  }
}
