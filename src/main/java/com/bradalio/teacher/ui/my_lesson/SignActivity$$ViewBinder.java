/*
 * Connects SignActivity's view fields to the views of its layout. bind looks up each id in source
 * through the Finder, casts the found view to the type of the matching field and stores it on
 * target. unbind clears the same 21 fields, so the activity no longer holds its views once
 * unbound. Each quoted "field '...'" string only names the field in the error the Finder raises
 * when a required view is missing or has the wrong type.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.bradalio.teacher.R;

/**
 * T is bounded by SignActivity, so this binder serves the activity and any subclass of it; the
 * fields are written directly on target and so cannot be private there.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds a found view only until the next castView call stores it
    // in its field.
    View view;
    // findRequiredView fails on a missing id instead of returning null, so every field assigned
    // below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.rc_sign, "field 'mSignRecyclerView'");
    // castView takes its return type from the field it is assigned to, so a layout view of another
    // type fails here at bind time rather than at first use.
    target.mSignRecyclerView = finder.castView(view, R.id.rc_sign, "field 'mSignRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_sign_time, "field 'tvSignTime'");
    target.tvSignTime = finder.castView(view, R.id.tv_sign_time, "field 'tvSignTime'");
    view = finder.findRequiredView(source, R.id.my_head_plan, "field 'myHeadPlan'");
    target.myHeadPlan = finder.castView(view, R.id.my_head_plan, "field 'myHeadPlan'");
    view = finder.findRequiredView(source, R.id.tv_sign_class, "field 'tvSignClass'");
    target.tvSignClass = finder.castView(view, R.id.tv_sign_class, "field 'tvSignClass'");
    view = finder.findRequiredView(source, R.id.tv_sign_student_all, "field 'tvSignStudentAll'");
    target.tvSignStudentAll = finder.castView(view, R.id.tv_sign_student_all, "field 'tvSignStudentAll'");
    view = finder.findRequiredView(source, R.id.tv_sign_student_arrive, "field 'tvSignStudentArrive'");
    target.tvSignStudentArrive = finder.castView(view, R.id.tv_sign_student_arrive, "field 'tvSignStudentArrive'");
    view = finder.findRequiredView(source, R.id.tv_sign_student_absent, "field 'tvSignStudentAbsent'");
    target.tvSignStudentAbsent = finder.castView(view, R.id.tv_sign_student_absent, "field 'tvSignStudentAbsent'");
    view = finder.findRequiredView(source, R.id.sign_swipe_refresh_sign, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.sign_swipe_refresh_sign, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.my_sign_name_ll, "field 'mySignNameLl'");
    target.mySignNameLl = finder.castView(view, R.id.my_sign_name_ll, "field 'mySignNameLl'");
    view = finder.findRequiredView(source, R.id.my_sign_num_ll, "field 'mySignNumLl'");
    target.mySignNumLl = finder.castView(view, R.id.my_sign_num_ll, "field 'mySignNumLl'");
    view = finder.findRequiredView(source, R.id.class_hour, "field 'classHour'");
    target.classHour = finder.castView(view, R.id.class_hour, "field 'classHour'");
    view = finder.findRequiredView(source, R.id.sign_ll, "field 'signLl'");
    target.signLl = finder.castView(view, R.id.sign_ll, "field 'signLl'");
    view = finder.findRequiredView(source, R.id.sign_cancel, "field 'signCancel'");
    target.signCancel = finder.castView(view, R.id.sign_cancel, "field 'signCancel'");
    view = finder.findRequiredView(source, R.id.sign_confirm, "field 'signConfirm'");
    target.signConfirm = finder.castView(view, R.id.sign_confirm, "field 'signConfirm'");
    view = finder.findRequiredView(source, R.id.tv_sign_student_go_home, "field 'tvSignStudentGoHome'");
    target.tvSignStudentGoHome = finder.castView(view, R.id.tv_sign_student_go_home, "field 'tvSignStudentGoHome'");
    view = finder.findRequiredView(source, R.id.ll_course_mode, "field 'llCourseMode'");
    target.llCourseMode = finder.castView(view, R.id.ll_course_mode, "field 'llCourseMode'");
    view = finder.findRequiredView(source, R.id.iv_class_hour, "field 'ivClassHour'");
    target.ivClassHour = finder.castView(view, R.id.iv_class_hour, "field 'ivClassHour'");
    view = finder.findRequiredView(source, R.id.right_btn_text, "field 'rightBtnText'");
    target.rightBtnText = finder.castView(view, R.id.right_btn_text, "field 'rightBtnText'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.right_btn_img, "field 'rightBtnImg'");
    target.rightBtnImg = finder.castView(view, R.id.right_btn_img, "field 'rightBtnImg'");
  }

  /**
   * Undoes bind by dropping each view reference, so the views can be released with the activity's
   * layout.
   */
  @Override
  public void unbind(T target) {
    // Nulls the same 21 fields that bind sets, in the same order; reading any of them after unbind
    // yields null.
    target.mSignRecyclerView = null;
    target.tvSignTime = null;
    target.myHeadPlan = null;
    target.tvSignClass = null;
    target.tvSignStudentAll = null;
    target.tvSignStudentArrive = null;
    target.tvSignStudentAbsent = null;
    target.mSwipeRefresh = null;
    target.noData = null;
    target.mySignNameLl = null;
    target.mySignNumLl = null;
    target.classHour = null;
    target.signLl = null;
    target.signCancel = null;
    target.signConfirm = null;
    target.tvSignStudentGoHome = null;
    target.llCourseMode = null;
    target.ivClassHour = null;
    target.rightBtnText = null;
    target.rightBtn = null;
    target.rightBtnImg = null;
  }
}
