/*
 * Routes a click on the reward dialog's cancel view to onRewardCancel, which dismisses the reward
 * dialog when it is not null.
 */
package com.bradalio.teacher.ui.integral;

import android.view.View;

final class RewardCancelListener implements View.OnClickListener {
  private final IntegralDetailActivity activity;

  private RewardCancelListener(IntegralDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onRewardCancel(view);
  }

  public static View.OnClickListener create(IntegralDetailActivity activity) {
    return new RewardCancelListener(activity);
  }
}
