/*
 * Copies the views of FeedBackDetailActivity's layout into its eleven annotated fields and clears
 * them again. bind asks the Finder for each view by resource id, casts it to the field's declared
 * type and assigns it on the target; unbind sets the same eleven fields back to null. The
 * activity's ButterKnife.bind call runs this bind, so the fields are usable only after that call
 * and hold no views after unbind.
 */
package com.bradalio.teacher.ui.feedback;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

/**
 * T is bounded by FeedBackDetailActivity so its fields can be assigned directly, which works
 * because the activity declares them without private.
 */
public class FeedBackDetailActivity$$ViewBinder<T extends FeedBackDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the quoted field when the id is not in the
        // layout, so each of these views must exist.
        target.mTeacherFeedbackContent = finder.castView(finder.findRequiredView(
                source, R.id.detail_teacher_feedback_content, "field 'mTeacherFeedbackContent'"), R.id.detail_teacher_feedback_content, "field 'mTeacherFeedbackContent'");

        target.feedbackDetailReply = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_reply, "field 'feedbackDetailReply'"), R.id.feedback_detail_reply, "field 'feedbackDetailReply'");

        target.feedbackDetailStudentName = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_student_name, "field 'feedbackDetailStudentName'"), R.id.feedback_detail_student_name, "field 'feedbackDetailStudentName'");

        target.feedbackDetailClass = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_class, "field 'feedbackDetailClass'"), R.id.feedback_detail_class, "field 'feedbackDetailClass'");

        target.homeWorkStar = finder.castView(finder.findRequiredView(
                source, R.id.home_work_star, "field 'homeWorkStar'"), R.id.home_work_star, "field 'homeWorkStar'");

        target.actionStar = finder.castView(finder.findRequiredView(
                source, R.id.action_star, "field 'actionStar'"), R.id.action_star, "field 'actionStar'");

        target.feedbackDetailHead = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_head, "field 'feedbackDetailHead'"), R.id.feedback_detail_head, "field 'feedbackDetailHead'");

        target.stateCommentPost = finder.castView(finder.findRequiredView(
                source, R.id.state_comment_post, "field 'stateCommentPost'"), R.id.state_comment_post, "field 'stateCommentPost'");

        target.stateCommentContent = finder.castView(finder.findRequiredView(
                source, R.id.state_comment_content, "field 'stateCommentContent'"), R.id.state_comment_content, "field 'stateCommentContent'");

        // The field name and the id differ here; the layout must contain the id
        // feedback_detail_refresh.
        target.mSwipeRefresh = finder.castView(finder.findRequiredView(
                source, R.id.feedback_detail_refresh, "field 'mSwipeRefresh'"), R.id.feedback_detail_refresh, "field 'mSwipeRefresh'");

        target.babyPoint = finder.castView(finder.findRequiredView(
                source, R.id.baby_point, "field 'babyPoint'"), R.id.baby_point, "field 'babyPoint'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released once the target no longer needs
        // them.
        target.mTeacherFeedbackContent = null;
        target.feedbackDetailReply = null;
        target.feedbackDetailStudentName = null;
        target.feedbackDetailClass = null;
        target.homeWorkStar = null;
        target.actionStar = null;
        target.feedbackDetailHead = null;
        target.stateCommentPost = null;
        target.stateCommentContent = null;
        target.mSwipeRefresh = null;
        target.babyPoint = null;

    }
}
