/*
 * Sends each click, with the clicked view, to MyStudentActivity.toggleClassPopup. The listener
 * keeps only the activity passed to create.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class MenuClickBridge implements View.OnClickListener {
  private final MyStudentActivity activity;

  private MenuClickBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.toggleClassPopup(view
     );
  }

  public static View.OnClickListener create(MyStudentActivity activity) {
    return new MenuClickBridge(activity);
  }
}
