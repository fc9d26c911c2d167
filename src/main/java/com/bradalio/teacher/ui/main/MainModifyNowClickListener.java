/*
 * Forwards a view click to the given MainActivity's onModifyNowClick, together with the
 * ActionSheetDialog captured in create, so the activity handles the click with both the dialog and
 * the clicked view in hand.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import com.bradalio.teacher.util.widget.ActionSheetDialog;

final class MainModifyNowClickListener implements View.OnClickListener {
  private final MainActivity activity;
  private final ActionSheetDialog widget;

  private MainModifyNowClickListener(MainActivity activity, ActionSheetDialog widget) {
    this.activity = activity;
    this.widget = widget;
  }

  public static View.OnClickListener create(MainActivity activity, ActionSheetDialog widget) {
    return new MainModifyNowClickListener(activity, widget);
  }

  @Override
  public void onClick(View view) {
    activity.onModifyNowClick(widget, view);
  }
}
