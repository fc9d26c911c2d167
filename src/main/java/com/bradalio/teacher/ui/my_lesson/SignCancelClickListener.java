/*
 * Passes clicks from the cancel view on to SignActivity.onCancelSign, together with the clicked
 * view; create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class SignCancelClickListener implements View.OnClickListener {
  private final SignActivity activity;

  private SignCancelClickListener(SignActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SignActivity activity) {
    return new SignCancelClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onCancelSign(view);
  }
}
