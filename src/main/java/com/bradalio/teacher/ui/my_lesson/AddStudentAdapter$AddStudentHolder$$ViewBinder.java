/*
 * Binds the four views of one add-student row (avatar image, name text, checkbox and class text)
 * into the holder's fields by resource id, each through findRequiredView and castView with the
 * field name used in any error. Unbind sets all four fields back to null so the holder no longer
 * references them.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class AddStudentAdapter$AddStudentHolder$$ViewBinder<T extends AddStudentAdapter.AddStudentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_student_img, "field 'addStudentImg'");
    target.addStudentImg = finder.castView(view, R.id.add_student_img, "field 'addStudentImg'");
    view = finder.findRequiredView(source, R.id.add_student_name, "field 'addStudentName'");
    target.addStudentName = finder.castView(view, R.id.add_student_name, "field 'addStudentName'");
    view = finder.findRequiredView(source, R.id.add_student_cb, "field 'addStudentCb'");
    target.addStudentCb = finder.castView(view, R.id.add_student_cb, "field 'addStudentCb'");
    view = finder.findRequiredView(source, R.id.add_student_class, "field 'addStudentClass'");
    target.addStudentClass = finder.castView(view, R.id.add_student_class, "field 'addStudentClass'");
  }

  /**
   * Each field assigned in bind needs a matching null here.
   */
  @Override public void unbind(T target) {
    target.addStudentImg = null;
    target.addStudentName = null;
    target.addStudentCb = null;
    target.addStudentClass = null;
  }
}
