/*
 * Forwards a click on the exchange dialog's confirm view to onChangeConfirm, which checks the item
 * and amount fields before it submits.
 */
package com.bradalio.teacher.ui.integral;

import android.view.View;

final class ChangeConfirmListener implements View.OnClickListener {
  private final IntegralDetailActivity activity;

  private ChangeConfirmListener(IntegralDetailActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onChangeConfirm(view);
  }

  public static View.OnClickListener create(IntegralDetailActivity activity) {
    return new ChangeConfirmListener(activity);
  }
}
