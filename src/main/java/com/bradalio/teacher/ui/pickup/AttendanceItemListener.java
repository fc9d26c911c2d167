/*
 * Adapts the adapter's attendance-action callback to the activity by passing view, position,
 * status, studentId, upts and name to onTapSign unchanged and in the same order.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class AttendanceItemListener implements AttendanceAdapter.OnAttendanceActionListener {
  private final AttendanceActivity activity;

  private AttendanceItemListener(AttendanceActivity activity) {
    this.activity = activity;
  }

  public static AttendanceAdapter.OnAttendanceActionListener create(AttendanceActivity activity) {
    return new AttendanceItemListener(activity);
  }

  @Override public void onAttendanceAction(View view, int position, int status, int studentId, String upts, String name) {
    activity.onTapSign(view, position, status, studentId, upts, name);
  }
}
