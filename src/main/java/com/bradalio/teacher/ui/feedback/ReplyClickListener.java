/*
 * Adapts FeedBackReplyAdapter's reply callback to FeedBackDetailActivity.onReplyClick. The view,
 * position, id, commenter type, commenter id and username pass through unchanged and in the same
 * order. Instances come only from create, which fixes the target activity.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

final class ReplyClickListener implements FeedBackReplyAdapter.OnReplyListener {
    private final FeedBackDetailActivity activity;

    private ReplyClickListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    public static FeedBackReplyAdapter.OnReplyListener create(FeedBackDetailActivity activity) {
        return new ReplyClickListener(activity);
    }

    @Override
    public void onItemClick(View view, int position, int id, int commentUidType, int commentUid, String username) {
        this.activity.onReplyClick(view, position, id, commentUidType, commentUid, username);
    }
}
