package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

/**
 * Forwards a click to onClassHourCancel; it holds no view of its own.
 */
final class SignViewOnClick implements View.OnClickListener {
  private final SignActivity activity;

  private SignViewOnClick(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new SignViewOnClick(activity);
  }

  @Override
  public void onClick(View clicked) {
    activity.onClassHourCancel(clicked);
  }
}
