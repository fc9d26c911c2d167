/*
 * Forwards each rating-bar change to the activity's action score; create wraps the given
 * NeedCareActivity so the float rating reaches setActionScore unchanged.
 */
package com.bradalio.teacher.ui.feedback;

import com.bradalio.teacher.util.widget.RatingBarView.RatingChangeListener;

final class ActionRatingListener implements RatingChangeListener {
  private final NeedCareActivity activity;

  private ActionRatingListener(NeedCareActivity activity) {
    this.activity = activity;
  }

  public static RatingChangeListener create(NeedCareActivity activity) {
    return new ActionRatingListener(activity);
  }

  @Override public void onRatingChanged(float rating) {
    activity.setActionScore(rating);
  }
}
