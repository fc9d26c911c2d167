/*
 * Sends a click on the title to the pick-up fragment's onTitleClick, which toggles the calendar
 * popup the same way the arrow button does.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
  private final PickUpFragment fragment;

  private TitleClickListener(PickUpFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PickUpFragment fragment) {
    return new TitleClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onTitleClick(view);
  }
}
