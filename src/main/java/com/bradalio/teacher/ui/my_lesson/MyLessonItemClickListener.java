/*
 * Sends clicks on one MyLessonAdapter row to adapter.dispatchClick, with the position captured in
 * create and the clicked view. Each row needs its own instance.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class MyLessonItemClickListener implements View.OnClickListener {
  private final MyLessonAdapter adapter;
  /**
   * Fixed when the listener is made, so a stale listener reports the old position.
   */
  private final int position;

  private MyLessonItemClickListener(MyLessonAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public static View.OnClickListener create(MyLessonAdapter adapter, int position) {
    return new MyLessonItemClickListener(adapter, position);
  }

  @Override
  public void onClick(View view) {
    adapter.dispatchClick(position, view);
  }
}
