/*
 * Forwards taps on a view to FeedBackDetailActivity.onDeleteClick, passing the tapped view along.
 * The constructor is private, so create, which fixes the target activity, is the only way to build
 * one.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    private final FeedBackDetailActivity activity;

    private DeleteClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(FeedBackDetailActivity activity) {
        return new DeleteClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
