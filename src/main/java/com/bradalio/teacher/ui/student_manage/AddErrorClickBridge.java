/*
 * Forwards each click on a student row's add-error control to MyStudentAdapter.onAddErrorClick,
 * together with the row position fixed when create built the listener. The row must be rebound for
 * the position to change.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class AddErrorClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private AddErrorClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onAddErrorClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new AddErrorClickBridge(adapter, position);
  }
}
