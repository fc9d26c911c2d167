/*
 * Routes a click on any view this listener is attached to into the detail activity's onPostClick,
 * passing the clicked view along; create builds one per activity.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

final class FeedBackDetailClickListener implements View.OnClickListener {
  private final FeedBackDetailActivity detailActivity;

  private FeedBackDetailClickListener(FeedBackDetailActivity detailActivity) {
    this.detailActivity = detailActivity;
  }

  public static View.OnClickListener create(FeedBackDetailActivity detailActivity) {
    return new FeedBackDetailClickListener(detailActivity);
  }

  @Override public void onClick(View view) {
    detailActivity.onPostClick(view);
  }
}
