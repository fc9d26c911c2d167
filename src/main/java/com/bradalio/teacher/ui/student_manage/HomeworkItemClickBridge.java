package com.bradalio.teacher.ui.student_manage;

import android.view.View;

/**
 * Homework row clicks carry the position captured when the listener was created, not the row's
 * current position.
 */
final class HomeworkItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private HomeworkItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onHomeworkItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new HomeworkItemClickBridge(adapter, position);
  }
}
