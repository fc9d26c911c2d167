/*
 * Binds the rv_add_student view into the activity's rvAddStudent field through the ButterKnife
 * finder, using the quoted field name if the view is absent, and sets the field back to null on
 * unbind.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class AddStudentActivity$$ViewBinder<T extends AddStudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_add_student, "field 'rvAddStudent'");
    target.rvAddStudent = finder.castView(view, R.id.rv_add_student, "field 'rvAddStudent'");
  }

  @Override public void unbind(T target) {
    target.rvAddStudent = null;
  }
}
