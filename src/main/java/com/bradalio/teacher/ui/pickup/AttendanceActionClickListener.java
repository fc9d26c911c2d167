/*
 * Sends a click to the attendance adapter's onArriveClick, along with the clicked view and the row
 * position captured when this listener was created.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class AttendanceActionClickListener implements View.OnClickListener {
  private final AttendanceAdapter adapter;

  /**
   * This is final and never changes, so a click always reports the position given at creation.
   */
  private final int position;

  private AttendanceActionClickListener(AttendanceAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(AttendanceAdapter adapter, int position) {
    return new AttendanceActionClickListener(adapter, position);
  }

  @Override public void onClick(View view) {
    adapter.onArriveClick(position, view);
  }
}
