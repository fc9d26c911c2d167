package com.bradalio.teacher.ui.feedback;

import com.bradalio.teacher.util.widget.RatingBarView.RatingChangeListener;

/**
 * Passes each rating change to the activity as the action score; the homework score has its own
 * listener.
 */
final class NeedCareRatingListener implements RatingChangeListener {
  private final NeedCareActivity activity;

  private NeedCareRatingListener(NeedCareActivity activity) {
    this.activity = activity;
  }

  public static RatingChangeListener create(NeedCareActivity activity) {
    return new NeedCareRatingListener(activity);
  }

  @Override public void onRatingChanged(float rating) {
    activity.setActionScore(rating);
  }
}
