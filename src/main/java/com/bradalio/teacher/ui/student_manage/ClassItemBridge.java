/*
 * Captures a class row's position and count text at bind time. On click it passes both, with the
 * view, to SwitchClassAdapter.notifyItemSelected, which looks up the class id and name for that
 * position.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

final class ClassItemBridge implements View.OnClickListener {
  private final int position;

  /**
   * This is the string read from the adapter's count map at bind time, and it is null when the map
   * had no entry for the class id.
   */
  private final String studentCount;

  private final SwitchClassAdapter adapter;

  private ClassItemBridge(SwitchClassAdapter adapter, int position, String studentCount) {
    this.adapter = adapter;
    this.position = position;
    this.studentCount = studentCount;
  }

  @Override
  public void onClick(View view) {
    adapter.notifyItemSelected(position, studentCount, view
     );
  }

  public static View.OnClickListener create(SwitchClassAdapter adapter, int position, String studentCount) {
    return new ClassItemBridge(adapter, position, studentCount);
  }
}
