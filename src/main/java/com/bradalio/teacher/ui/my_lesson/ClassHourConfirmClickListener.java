/*
 * Passes the class-hour confirm click on to SignActivity.onClassHourConfirm, together with the
 * clicked view; create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class ClassHourConfirmClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private ClassHourConfirmClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new ClassHourConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClassHourConfirm(view);
  }
}
