/*
 * When the popup it is attached to is dismissed, calls
 * MyStudentActivity.restoreWindowAlphaAfterCall. It holds only the activity, so one instance can
 * serve repeated dismissals.
 */
package com.bradalio.teacher.ui.student_manage;

import android.widget.PopupWindow;

final class CallPopupDismissBridge implements PopupWindow.OnDismissListener {
  private final MyStudentActivity activity;

  private CallPopupDismissBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.restoreWindowAlphaAfterCall();
  }

  public static PopupWindow.OnDismissListener create(MyStudentActivity activity) {
    return new CallPopupDismissBridge(activity);
  }
}
