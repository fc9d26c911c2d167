package com.bradalio.teacher.ui.feedback;

import android.view.View;

/**
 * Passes all six reply-item arguments unchanged and in the same order to
 * FeedBackDetailActivity.onReplyClick.
 */
final class ReplyClickListener implements FeedBackReplyAdapter.OnReplyListener {
    private final FeedBackDetailActivity activity;

    private ReplyClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    public static FeedBackReplyAdapter.OnReplyListener create(FeedBackDetailActivity activity) {
        return new ReplyClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int arg1, int arg2, int arg3, int arg4, String arg5) {
        this.activity.onReplyClick(view, arg1, arg2, arg3, arg4, arg5);
    }
}
