/*
 * Sends a click to the attendance adapter's onLeaveClick, along with the clicked view and the row
 * position captured when this listener was created.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class AttendanceItemClickListener implements View.OnClickListener {
  private final AttendanceAdapter adapter;

  /**
   * This is final, so this listener always reports the position it was given.
   */
  private final int position;

  private AttendanceItemClickListener(AttendanceAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(AttendanceAdapter adapter, int position) {
    return new AttendanceItemClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.onLeaveClick(position, view);
  }
}
