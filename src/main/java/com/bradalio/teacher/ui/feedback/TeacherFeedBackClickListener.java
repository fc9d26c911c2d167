/*
 * Click listener fixed to one row position when it is created; on click it hands that position and
 * the clicked view to the feedback adapter's notifyItemClick, so each bound row needs its own
 * instance.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

final class TeacherFeedBackClickListener implements View.OnClickListener {
  private final TeacherFeedBackAdapter wrappedTarget;
  private final int position;

  private TeacherFeedBackClickListener(TeacherFeedBackAdapter wrappedTarget, int position) {
    this.wrappedTarget = wrappedTarget;
    this.position = position;
  }

  public static View.OnClickListener create(TeacherFeedBackAdapter wrappedTarget, int position) {
    return new TeacherFeedBackClickListener(wrappedTarget, position);
  }

  @Override public void onClick(View view) {
    wrappedTarget.notifyItemClick(position, view);
  }
}
