/*
 * Connects each of the sixteen view fields of a MyStudentAdapter.MyStudentHolder to the matching
 * view inside an item_student_list row, and later clears them. bind runs when the holder's
 * constructor calls ButterKnife.bind. For every field it looks the view up by id, casts it to the
 * field's declared type and stores it. unbind sets the same sixteen fields back to null, so the
 * holder stops referencing the row's views. The field names and ids here must stay in step with
 * the @Bind annotations in MyStudentHolder.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

/**
 * The type parameter lets this binder serve MyStudentHolder or any subclass, since target is only
 * reached through fields declared in MyStudentHolder.
 */
public class MyStudentAdapter$MyStudentHolder$$ViewBinder<T extends MyStudentAdapter.MyStudentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view given to ButterKnife.bind, and finder resolves ids against it. Every
   * lookup is required. A row without one of these ids, or with a view of an incompatible type,
   * fails here with a message naming the field, before the holder is ever bound.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local holds a found view only between its lookup and the cast on the following
    // line.
    view = finder.findRequiredView(source, R.id.student_head_iv, "field 'studentHeadIv'");
    target.studentHeadIv = finder.castView(view, R.id.student_head_iv, "field 'studentHeadIv'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.student_name, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.student_classroom, "field 'studentClassroom'");
    target.studentClassroom = finder.castView(view, R.id.student_classroom, "field 'studentClassroom'");
    view = finder.findRequiredView(source, R.id.student_feedback_no, "field 'studentFeedbackNo'");
    target.studentFeedbackNo = finder.castView(view, R.id.student_feedback_no, "field 'studentFeedbackNo'");
    view = finder.findRequiredView(source, R.id.student_feedback_yes, "field 'studentFeedbackYes'");
    target.studentFeedbackYes = finder.castView(view, R.id.student_feedback_yes, "field 'studentFeedbackYes'");
    view = finder.findRequiredView(source, R.id.student_feedback_fl, "field 'studentFeedback'");
    target.studentFeedback = finder.castView(view, R.id.student_feedback_fl, "field 'studentFeedback'");
    view = finder.findRequiredView(source, R.id.rv_my_student_temperature_today, "field 'rvMyStudentTemperatureToday'");
    target.rvMyStudentTemperatureToday = finder.castView(view, R.id.rv_my_student_temperature_today, "field 'rvMyStudentTemperatureToday'");
    view = finder.findRequiredView(source, R.id.student_add_error_no, "field 'studentAddErrorNo'");
    target.studentAddErrorNo = finder.castView(view, R.id.student_add_error_no, "field 'studentAddErrorNo'");
    view = finder.findRequiredView(source, R.id.student_add_error_yes, "field 'studentAddErrorYes'");
    target.studentAddErrorYes = finder.castView(view, R.id.student_add_error_yes, "field 'studentAddErrorYes'");
    view = finder.findRequiredView(source, R.id.student_add_error, "field 'studentAddError'");
    target.studentAddError = finder.castView(view, R.id.student_add_error, "field 'studentAddError'");
    view = finder.findRequiredView(source, R.id.student_call_parent_btn, "field 'studentCallParentBtn'");
    target.studentCallParentBtn = finder.castView(view, R.id.student_call_parent_btn, "field 'studentCallParentBtn'");
    view = finder.findRequiredView(source, R.id.student_call_parent_ll, "field 'studentCallParentLl'");
    target.studentCallParentLl = finder.castView(view, R.id.student_call_parent_ll, "field 'studentCallParentLl'");
    view = finder.findRequiredView(source, R.id.student_add_home_work_btn, "field 'studentAddHomeWorkBtn'");
    target.studentAddHomeWorkBtn = finder.castView(view, R.id.student_add_home_work_btn, "field 'studentAddHomeWorkBtn'");
    view = finder.findRequiredView(source, R.id.student_add_home_work, "field 'studentAddHomeWork'");
    target.studentAddHomeWork = finder.castView(view, R.id.student_add_home_work, "field 'studentAddHomeWork'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.student_integral_fl, "field 'studentIntegralFl'");
    target.studentIntegralFl = finder.castView(view, R.id.student_integral_fl, "field 'studentIntegralFl'");
  }

  /**
   * Clears the same sixteen fields that bind filled. Afterwards the view fields are null, so
   * binding this holder again without rebinding views would throw.
   */
  @Override public void unbind(T target) {
    target.studentHeadIv = null;
    target.studentName = null;
    target.studentClassroom = null;
    target.studentFeedbackNo = null;
    target.studentFeedbackYes = null;
    target.studentFeedback = null;
    target.rvMyStudentTemperatureToday = null;
    target.studentAddErrorNo = null;
    target.studentAddErrorYes = null;
    target.studentAddError = null;
    target.studentCallParentBtn = null;
    target.studentCallParentLl = null;
    target.studentAddHomeWorkBtn = null;
    target.studentAddHomeWork = null;
    target.tvIntegral = null;
    target.studentIntegralFl = null;
  }
}
