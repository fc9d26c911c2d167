/*
 * Forwards a click to SignActivity.decreaseClassHour together with a TextView fixed at creation,
 * so the handler receives both that text view and the view that was actually clicked.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;
import android.widget.TextView;

final class ClassHourDecreaseClickListener implements View.OnClickListener {
  private final SignActivity activity;
  private final TextView view;

  private ClassHourDecreaseClickListener(SignActivity activity, TextView view) {
    this.activity = activity;
    this.view = view;
  }

  public static View.OnClickListener create(SignActivity activity, TextView view) {
    return new ClassHourDecreaseClickListener(activity, view);
  }

  @Override
  public void onClick(View clicked) {
    activity.decreaseClassHour(view, clicked);
  }
}
