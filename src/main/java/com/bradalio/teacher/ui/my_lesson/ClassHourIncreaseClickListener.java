package com.bradalio.teacher.ui.my_lesson;

import android.view.View;
import android.widget.TextView;

/**
 * Same shape as ClassHourDecreaseClickListener but forwards to increaseClassHour with the bound
 * TextView and the clicked view.
 */
final class ClassHourIncreaseClickListener implements View.OnClickListener {
  private final SignActivity activity;
  private final TextView view;

  private ClassHourIncreaseClickListener(SignActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  public static View.OnClickListener create(SignActivity activity, TextView view) {
    return new ClassHourIncreaseClickListener(activity, view);
  }

  @Override
  public void onClick(View clicked) {
    activity.increaseClassHour(view, clicked);
  }
}
