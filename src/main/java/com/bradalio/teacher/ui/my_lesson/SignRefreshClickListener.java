package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

/**
 * Sends every click to SignActivity.onConfirmSign with the clicked view. It holds the activity
 * while attached.
 */
final class SignRefreshClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private SignRefreshClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new SignRefreshClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onConfirmSign(view);
  }
}
