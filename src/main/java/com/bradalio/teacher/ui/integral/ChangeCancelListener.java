/*
 * Wraps the activity so that a click on the exchange dialog's cancel view calls onChangeCancel,
 * which dismisses that dialog when one exists.
 */
package com.bradalio.teacher.ui.integral;

import android.view.View;

final class ChangeCancelListener implements View.OnClickListener {
  private final IntegralDetailActivity activity;

  private ChangeCancelListener(IntegralDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onChangeCancel(view);
  }

  public static View.OnClickListener create(IntegralDetailActivity activity) {
    return new ChangeCancelListener(activity);
  }
}
