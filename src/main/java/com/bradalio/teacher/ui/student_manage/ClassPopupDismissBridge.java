/*
 * When the popup it is attached to is dismissed, calls
 * MyStudentActivity.restoreWindowAlphaAfterClassPopup. It holds only the activity, so one instance
 * can serve repeated dismissals.
 */
package com.bradalio.teacher.ui.student_manage;

import android.widget.PopupWindow;

final class ClassPopupDismissBridge implements PopupWindow.OnDismissListener {
  private final MyStudentActivity activity;

  private ClassPopupDismissBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDismiss() {
    activity.restoreWindowAlphaAfterClassPopup();
  }

  public static PopupWindow.OnDismissListener create(MyStudentActivity activity) {
    return new ClassPopupDismissBridge(activity);
  }
}
