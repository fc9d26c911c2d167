/*
 * Binds TeacherFeedBackActivity's list, refresh layout and no-data panel by resource id through
 * the ButterKnife finder, casting each view to its field's type. unbind nulls the three fields
 * again.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class TeacherFeedBackActivity$$ViewBinder<T extends TeacherFeedBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted field description instead of
        // leaving the field null.
        view = finder.findRequiredView(source, R.id.teacher_feedback_rv, "field 'mTeacherFeedbackRv'");
        target.mTeacherFeedbackRv = finder.castView(view, R.id.teacher_feedback_rv, "field 'mTeacherFeedbackRv'");
        view = finder.findRequiredView(source, R.id.feedback_refresh, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.feedback_refresh, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        target.mTeacherFeedbackRv = null;
        target.mSwipeRefresh = null;
        target.noData = null;
    }
}
