/*
 * Forwards each click on an integral row to MyStudentAdapter.onIntegralItemClick, together with
 * the position captured when create built the listener, so a moved row must be rebound.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class IntegralItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private IntegralItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    adapter.onIntegralItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new IntegralItemClickBridge(adapter, position);
  }
}
