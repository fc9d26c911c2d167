package com.bradalio.teacher.ui.student_manage;

import android.view.View;

/**
 * Error row clicks carry the position captured when the listener was created, not the row's
 * current position.
 */
final class ErrorItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private ErrorItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onErrorItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new ErrorItemClickBridge(adapter, position);
  }
}
