/*
 * Fills a TeacherFeedBackHolder's five row views (time, teacher name, content and the two rating
 * bars) from an inflated item layout, and clears them in unbind. The holder's constructor calls
 * ButterKnife.bind(this, itemView), so source is the row view and each id is looked up inside that
 * row only.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class TeacherFeedBackAdapter$TeacherFeedBackHolder$$ViewBinder<T extends TeacherFeedBackAdapter.TeacherFeedBackHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field description if item_teacher_feedback lacks the
        // id. castView then gives the view the field's type.
        view = finder.findRequiredView(source, R.id.teacher_feedback_time, "field 'teacherFeedbackTime'");
        target.teacherFeedbackTime = finder.castView(view, R.id.teacher_feedback_time, "field 'teacherFeedbackTime'");
        view = finder.findRequiredView(source, R.id.teacher_feedback_linkman, "field 'teacherFeedbackLinkman'");
        target.teacherFeedbackLinkman = finder.castView(view, R.id.teacher_feedback_linkman, "field 'teacherFeedbackLinkman'");
        view = finder.findRequiredView(source, R.id.teacher_feedback_content, "field 'teacherFeedbackContent'");
        target.teacherFeedbackContent = finder.castView(view, R.id.teacher_feedback_content, "field 'teacherFeedbackContent'");
        view = finder.findRequiredView(source, R.id.homework_rating_bar, "field 'homeworkRatingBar'");
        target.homeworkRatingBar = finder.castView(view, R.id.homework_rating_bar, "field 'homeworkRatingBar'");
        view = finder.findRequiredView(source, R.id.action_rating_bar, "field 'actionRatingBar'");
        target.actionRatingBar = finder.castView(view, R.id.action_rating_bar, "field 'actionRatingBar'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields so the holder no longer references the row's views.
        target.teacherFeedbackTime = null;
        target.teacherFeedbackLinkman = null;
        target.teacherFeedbackContent = null;
        target.homeworkRatingBar = null;
        target.actionRatingBar = null;
    }
}
