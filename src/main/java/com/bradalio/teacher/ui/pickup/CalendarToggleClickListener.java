/*
 * Sends a click on the arrow button to the pick-up fragment's onChangeClick, which opens the
 * calendar popup or closes it.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

final class CalendarToggleClickListener implements View.OnClickListener {
  private final PickUpFragment fragment;

  private CalendarToggleClickListener(PickUpFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(PickUpFragment fragment) {
    return new CalendarToggleClickListener(fragment);
  }

  @Override public void onClick(View view) {
    fragment.onChangeClick(view);
  }
}
