/*
 * Forwards any click to the attendance activity's showHardwareInput with the clicked view, and
 * holds nothing but that activity reference.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class AttendanceClickListener implements View.OnClickListener {
  private final AttendanceActivity activity;

  private AttendanceClickListener(AttendanceActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AttendanceActivity activity) {
    return new AttendanceClickListener(activity);
  }

  @Override public void onClick(View view) {
    activity.showHardwareInput(view);
  }
}
