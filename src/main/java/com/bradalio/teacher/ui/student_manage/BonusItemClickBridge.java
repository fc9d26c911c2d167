package com.bradalio.teacher.ui.student_manage;

import android.view.View;

/**
 * This forwards bonus clicks for the position captured at creation, so a row must be rebound for
 * the position to change.
 */
final class BonusItemClickBridge implements View.OnClickListener {
  private final int position;

  private final MyStudentAdapter adapter;

  private BonusItemClickBridge(MyStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(android.view.View view) {
    adapter.onCallItemClick(position, view
     );
  }

  public static View.OnClickListener create(MyStudentAdapter adapter, int position) {
    return new BonusItemClickBridge(adapter, position);
  }
}
