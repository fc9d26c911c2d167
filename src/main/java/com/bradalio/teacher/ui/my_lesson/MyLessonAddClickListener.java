package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

/**
 * Sends every click to MyLessonActivity.onArrowClick with the clicked view. It holds the activity
 * while attached.
 */
final class MyLessonAddClickListener implements View.OnClickListener {
  private final MyLessonActivity activity;

  private MyLessonAddClickListener(MyLessonActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyLessonActivity activity) {
    return new MyLessonAddClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onArrowClick(view);
  }
}
