/*
 * Copies views out of the inflated layout into the seven view fields of a MyStudentActivity and
 * clears them again. bind looks up each view by its id through the ButterKnife finder and casts it
 * to the field's type. unbind sets the same seven fields to null, so the two lists must change
 * together whenever a bound field is added or removed.
 */
package com.bradalio.teacher.ui.student_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

public class MyStudentActivity$$ViewBinder<T extends MyStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field text when the id is absent, so every id
        // here must exist in the activity's content view.
        view = finder.findRequiredView(source, R.id.rv_my_student, "field 'rvMyStudent'");
        target.rvMyStudent = finder.castView(view, R.id.rv_my_student, "field 'rvMyStudent'");
        view = finder.findRequiredView(source, R.id.swipe_refresh_attendance, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_attendance, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.ll_switch_class, "field 'llSwitchClass'");
        target.llSwitchClass = finder.castView(view, R.id.ll_switch_class, "field 'llSwitchClass'");
        view = finder.findRequiredView(source, R.id.student_class_name, "field 'studentClassName'");
        target.studentClassName = finder.castView(view, R.id.student_class_name, "field 'studentClassName'");
        view = finder.findRequiredView(source, R.id.student_class_num, "field 'studentClassNum'");
        target.studentClassNum = finder.castView(view, R.id.student_class_num, "field 'studentClassNum'");
        view = finder.findRequiredView(source, R.id.class_change_iv, "field 'classChangeIv'");
        target.classChangeIv = finder.castView(view, R.id.class_change_iv, "field 'classChangeIv'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's hold on the views once unbind runs.
        target.rvMyStudent = null;
        target.mSwipeRefresh = null;
        target.llSwitchClass = null;
        target.studentClassName = null;
        target.studentClassNum = null;
        target.classChangeIv = null;
        target.noData = null;
    }
}
