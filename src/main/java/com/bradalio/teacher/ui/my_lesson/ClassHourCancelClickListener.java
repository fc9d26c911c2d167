/*
 * Adapts a view click into SignActivity.onClassHourCancel, passing the clicked view along; create
 * is the only way to build one because the constructor is private.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class ClassHourCancelClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private ClassHourCancelClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new ClassHourCancelClickListener(activity);
  }

  @Override
  public void onClick(View clicked) {
    activity.onClassHourCancel(clicked);
  }
}
