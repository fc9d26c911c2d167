/*
 * Sends each click on a row's call-parent control to MyStudentAdapter.onCallParentClick, together
 * with the position captured when create built the listener, not the row's current position.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class CallParentClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private CallParentClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onCallParentClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new CallParentClickBridge(adapter, position);
  }
}
