/*
 * Routes every click, with the clicked view, to MyStudentActivity.onCallCancelClick. The listener
 * keeps no state except the activity passed to create.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class CallCancelClickBridge implements View.OnClickListener {
  private final MyStudentActivity activity;

  private CallCancelClickBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.onCallCancelClick(view
     );
  }

  public static View.OnClickListener create(MyStudentActivity activity) {
    return new CallCancelClickBridge(activity);
  }
}
