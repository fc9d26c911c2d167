/*
 * Fills the four views of one reply row in FeedBackReplyHolder from its item view and clears them
 * again. bind looks up each view by resource id through the Finder, which throws with the quoted
 * field name if the id is absent, and casts it to the field's type; unbind sets the same four
 * fields to null. The holder's constructor triggers bind, so the fields are set before the adapter
 * binds any data.
 */
package com.bradalio.teacher.ui.feedback;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class FeedBackReplyAdapter$FeedBackReplyHolder$$ViewBinder<T extends FeedBackReplyAdapter.FeedBackReplyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.feedbackDetailReplyImg = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_reply_img, "field 'feedbackDetailReplyImg'"), R.id.feedback_detail_reply_img, "field 'feedbackDetailReplyImg'");

        target.feedbackDetailReplyTeacher = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_reply_teacher, "field 'feedbackDetailReplyTeacher'"), R.id.feedback_detail_reply_teacher, "field 'feedbackDetailReplyTeacher'");

        target.feedbackDetailReplyTime = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_reply_time, "field 'feedbackDetailReplyTime'"), R.id.feedback_detail_reply_time, "field 'feedbackDetailReplyTime'");

        target.feedbackDetailReplyContent = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_reply_content, "field 'feedbackDetailReplyContent'"), R.id.feedback_detail_reply_content, "field 'feedbackDetailReplyContent'");
    }

    @Override
    public void unbind(T target) {
        target.feedbackDetailReplyImg = null;
        target.feedbackDetailReplyTeacher = null;
        target.feedbackDetailReplyTime = null;
        target.feedbackDetailReplyContent = null;
    }
}
