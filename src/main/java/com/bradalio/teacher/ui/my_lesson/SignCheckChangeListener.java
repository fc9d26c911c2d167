/*
 * Bridges a RadioGroup selection change to SignAdapter.onSignChecked, tagging it with the list
 * position captured when create was called; the position is final, so it does not follow the row
 * if the row later moves.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.widget.RadioGroup;

final class SignCheckChangeListener implements RadioGroup.OnCheckedChangeListener {
  private final SignAdapter adapter;
  private final int position;

  private SignCheckChangeListener(SignAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static RadioGroup.OnCheckedChangeListener create(SignAdapter adapter, int position) {
    return new SignCheckChangeListener(adapter, position);
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    adapter.onSignChecked(position, group, checkedId);
  }
}
