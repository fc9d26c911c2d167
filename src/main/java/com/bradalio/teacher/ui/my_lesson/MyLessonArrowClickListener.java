/*
 * Sends clicks on the arrow view to MyLessonActivity.onArrowClick, passing the clicked view along;
 * create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class MyLessonArrowClickListener implements View.OnClickListener {
  private final MyLessonActivity activity;

  private MyLessonArrowClickListener(MyLessonActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyLessonActivity activity) {
    return new MyLessonArrowClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onArrowClick(view);
  }
}
