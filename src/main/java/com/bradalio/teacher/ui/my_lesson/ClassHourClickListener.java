/*
 * Passes clicks from the class-hour view on to SignActivity.onClassHourClick, together with the
 * clicked view; create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class ClassHourClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private ClassHourClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new ClassHourClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onClassHourClick(view);
  }
}
