/*
 * Passes clicks from the sign-all view on to SignActivity.onSignAllClick, together with the
 * clicked view; create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class SignAllClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private SignAllClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new SignAllClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onSignAllClick(view);
  }
}
