/*
 * Forwards taps on a view to FeedBackDetailActivity.onCancelClick, passing the tapped view along.
 * The activity is fixed when create builds the listener, and create is the only way to get one.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final FeedBackDetailActivity activity;

    private CancelClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedBackDetailActivity activity) {
        return new CancelClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCancelClick(view);
    }
}
