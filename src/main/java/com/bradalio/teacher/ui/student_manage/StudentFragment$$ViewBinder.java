/*
 * Binds StudentFragment's recycler view and title text view by resource id. bind looks each one up
 * as a required view and casts it into its field, and unbind sets both fields back to null so the
 * fragment drops the views.
 */
package com.bradalio.teacher.ui.student_manage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StudentFragment$$ViewBinder<T extends StudentFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView puts the quoted field description into its error when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.rv_student, "field 'mRvStudent'");
    target.mRvStudent = finder.castView(view, R.id.rv_student, "field 'mRvStudent'");
    view = finder.findRequiredView(source, R.id.fm_title, "field 'mFmTitle'");
    target.mFmTitle = finder.castView(view, R.id.fm_title, "field 'mFmTitle'");
  }
  public void unbind(T target) {
    target.mRvStudent = null;
    target.mFmTitle = null;
  }
}
