/*
 * Forwards each click on a health row to MyStudentAdapter.onHealthItemClick, together with the
 * position captured when create built the listener, not the row's current position.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class HealthItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private HealthItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onHealthItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new HealthItemClickBridge(adapter, position);
  }
}
