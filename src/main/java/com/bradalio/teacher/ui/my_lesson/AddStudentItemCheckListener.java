/*
 * Handles the checked changes of one row's CompoundButton in AddStudentAdapter. Each change goes
 * to adapter.onItemChecked with the position fixed when create was called, so each row needs its
 * own instance, made when that row binds.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.widget.CompoundButton;

final class AddStudentItemCheckListener implements CompoundButton.OnCheckedChangeListener {
  private final AddStudentAdapter adapter;
  /**
   * Position of the row this listener was made for; it stays the same even if the list shifts
   * later.
   */
  private final int position;

  private AddStudentItemCheckListener(AddStudentAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static CompoundButton.OnCheckedChangeListener create(AddStudentAdapter adapter, int position) {
    return new AddStudentItemCheckListener(adapter, position);
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    adapter.onItemChecked(position, button, isChecked);
  }
}
