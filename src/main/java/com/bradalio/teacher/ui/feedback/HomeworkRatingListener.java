/*
 * Forwards each rating-bar change to the activity's homework score, passing the float rating
 * straight to setHomeworkScore; create wraps one NeedCareActivity.
 */
package com.bradalio.teacher.ui.feedback;

import com.bradalio.teacher.util.widget.RatingBarView.RatingChangeListener;

final class HomeworkRatingListener implements RatingChangeListener {
  private final NeedCareActivity activity;

  private HomeworkRatingListener(NeedCareActivity activity) {
    this.activity = activity;
  }

  public static RatingChangeListener create(NeedCareActivity activity) {
    return new HomeworkRatingListener(activity);
  }

  @Override public void onRatingChanged(float rating) {
    activity.setHomeworkScore(rating);
  }
}
