/*
 * Passes clicks from the confirm view on to SignActivity.onConfirmSign, together with the clicked
 * view; create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class SignConfirmClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private SignConfirmClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new SignConfirmClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onConfirmSign(view);
  }
}
