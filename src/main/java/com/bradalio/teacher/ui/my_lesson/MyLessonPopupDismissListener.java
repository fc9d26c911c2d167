package com.bradalio.teacher.ui.my_lesson;

import android.widget.PopupWindow;

/**
 * Calls MyLessonActivity.onPopupDismiss every time the popup closes, whether closed by touch or by
 * code.
 */
final class MyLessonPopupDismissListener implements PopupWindow.OnDismissListener {
  private final MyLessonActivity activity;

  private MyLessonPopupDismissListener(MyLessonActivity activity) {
    this.activity = activity;
  }

  public static PopupWindow.OnDismissListener create(MyLessonActivity activity) {
    return new MyLessonPopupDismissListener(activity);
  }

  @Override
  public void onDismiss() {
    activity.onPopupDismiss();
  }
}
