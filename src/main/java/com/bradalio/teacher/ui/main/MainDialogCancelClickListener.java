/*
 * Turns a click on any view into a call to the static MainActivity.onDialogCancelClick, passing
 * the ActionSheetDialog captured at creation along with the clicked view.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import com.bradalio.teacher.util.widget.ActionSheetDialog;

final class MainDialogCancelClickListener implements View.OnClickListener {
  private final ActionSheetDialog widget;

  private MainDialogCancelClickListener(ActionSheetDialog widget) {
    this.widget = widget;
  }

  public static View.OnClickListener create(ActionSheetDialog widget) {
    return new MainDialogCancelClickListener(widget);
  }

  @Override
  public void onClick(View view) {
    MainActivity.onDialogCancelClick(widget, view);
  }
}
