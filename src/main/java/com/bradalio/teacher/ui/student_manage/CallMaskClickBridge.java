/*
 * Routes every click, with the clicked view, to MyStudentActivity.onCallMaskClick. The listener
 * keeps no state except the activity passed to create.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class CallMaskClickBridge implements View.OnClickListener {
  private final MyStudentActivity activity;

  private CallMaskClickBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCallMaskClick(view
     );
  }

  public static View.OnClickListener create(MyStudentActivity activity) {
    return new CallMaskClickBridge(activity);
  }
}
