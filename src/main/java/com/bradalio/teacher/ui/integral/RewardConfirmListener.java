/*
 * Sends a click on the reward dialog's confirm view to onRewardConfirm, which checks the reason
 * and amount before submitting type 1.
 */
package com.bradalio.teacher.ui.integral;

import android.view.View;

final class RewardConfirmListener implements View.OnClickListener {
  private final IntegralDetailActivity activity;

  private RewardConfirmListener(IntegralDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRewardConfirm(view);
  }

  public static View.OnClickListener create(IntegralDetailActivity activity) {
    return new RewardConfirmListener(activity);
  }
}
