package com.bradalio.teacher.ui.student_manage;

import android.view.View;

/**
 * The position is stored at creation, and every click forwards it with the view to
 * onAddHomeworkClick.
 */
final class AddHomeworkClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private AddHomeworkClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onAddHomeworkClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new AddHomeworkClickBridge(adapter, position);
  }
}
