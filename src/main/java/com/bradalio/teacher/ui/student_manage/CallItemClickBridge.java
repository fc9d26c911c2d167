package com.bradalio.teacher.ui.student_manage;

import android.view.View;

/**
 * Call-mode row clicks carry the position captured at creation, so a row must be rebound for
 * the position to change.
 */
final class CallItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private CallItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onCallItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new CallItemClickBridge(adapter, position);
  }
}
