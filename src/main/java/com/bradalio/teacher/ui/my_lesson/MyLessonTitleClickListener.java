/*
 * Sends clicks on the title view to MyLessonActivity.onTitleClick, passing the clicked view along;
 * create is the only way to build one.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

final class MyLessonTitleClickListener implements View.OnClickListener {
  private final MyLessonActivity activity;

  private MyLessonTitleClickListener(MyLessonActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(MyLessonActivity activity) {
    return new MyLessonTitleClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onTitleClick(view);
  }
}
