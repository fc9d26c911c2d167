/*
 * Fills NeedCareActivity's seven view fields from its layout and clears them again. bind looks up
 * each view by resource id in source through the ButterKnife finder, casts it to the field's type
 * and stores it on the target. unbind sets the same fields back to null. NeedCareActivity.onCreate
 * reaches bind through ButterKnife.bind after setting its layout, so every id must exist in that
 * layout.
 */
package com.bradalio.teacher.ui.feedback;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class NeedCareActivity$$ViewBinder<T extends NeedCareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so a
        // layout missing any of these ids stops bind rather than leaving a field null.
        view = finder.findRequiredView(source, R.id.baby_et, "field 'mBabyEt'");
        target.mBabyEt = finder.castView(view, R.id.baby_et, "field 'mBabyEt'");
        view = finder.findRequiredView(source, R.id.tv_sum, "field 'mTvSum'");
        target.mTvSum = finder.castView(view, R.id.tv_sum, "field 'mTvSum'");
        view = finder.findRequiredView(source, R.id.home_work_star, "field 'homeWorkStar'");
        target.homeWorkStar = finder.castView(view, R.id.home_work_star, "field 'homeWorkStar'");
        view = finder.findRequiredView(source, R.id.action_star, "field 'actionStar'");
        target.actionStar = finder.castView(view, R.id.action_star, "field 'actionStar'");
        view = finder.findRequiredView(source, R.id.feedback_edit_student_name, "field 'feedbackEditStudentName'");
        target.feedbackEditStudentName = finder.castView(view, R.id.feedback_edit_student_name, "field 'feedbackEditStudentName'");
        view = finder.findRequiredView(source, R.id.feedback_edit_student_class, "field 'feedbackEditStudentClass'");
        target.feedbackEditStudentClass = finder.castView(view, R.id.feedback_edit_student_class, "field 'feedbackEditStudentClass'");
        view = finder.findRequiredView(source, R.id.feedback_edit_head, "field 'feedbackEditHead'");
        target.feedbackEditHead = finder.castView(view, R.id.feedback_edit_head, "field 'feedbackEditHead'");
    }

    @Override
    public void unbind(T target) {
        target.mBabyEt = null;
        target.mTvSum = null;
        target.homeWorkStar = null;
        target.actionStar = null;
        target.feedbackEditStudentName = null;
        target.feedbackEditStudentClass = null;
        target.feedbackEditHead = null;
    }
}
