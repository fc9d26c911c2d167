/*
 * Runs the pick-up fragment's onPopupDismiss each time the calendar popup closes, whatever closed
 * it, so the dimming and the arrow are restored.
 */
package com.bradalio.teacher.ui.pickup;

import android.widget.PopupWindow;

final class CalendarDismissListener implements PopupWindow.OnDismissListener {
  private final PickUpFragment fragment;

  private CalendarDismissListener(PickUpFragment fragment) {
    this.fragment = fragment;
  }

  public static PopupWindow.OnDismissListener create(PickUpFragment fragment) {
    return new CalendarDismissListener(fragment);
  }

  @Override public void onDismiss() {
    fragment.onPopupDismiss();
  }
}
