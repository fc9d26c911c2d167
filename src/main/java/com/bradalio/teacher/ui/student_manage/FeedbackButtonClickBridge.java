/*
 * Carries an id and a row position, both fixed when create builds the listener, and hands them
 * with the clicked view to MyStudentAdapter.onFeedbackButtonClick on every click.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class FeedbackButtonClickBridge implements View.OnClickListener {
  private final int id;

  private final int position;

  private final MyStudentAdapter adapter;

  private FeedbackButtonClickBridge(MyStudentAdapter adapter, int id, int position) {
    this.adapter = adapter;
    this.id = id;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onFeedbackButtonClick(id, position, view
     );
  }

  /**
   * The argument order is id then position, matching onFeedbackButtonClick; swapping these two
   * ints would still compile.
   */
  public static View.OnClickListener create(MyStudentAdapter adapter, int id, int position) {
    return new FeedbackButtonClickBridge(adapter, id, position);
  }
}
