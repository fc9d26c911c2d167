/*
 * Passes clicks from the add-student view on to SignActivity.onAddStudentClick, together with the
 * clicked view; create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class SignAddStudentClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private SignAddStudentClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new SignAddStudentClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onAddStudentClick(view);
  }
}
