/*
 * Finds the icon and title views of an item_student row by id, casts them into a
 * StudentAdapter.StudentViewHolder, and clears both fields on unbind.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StudentAdapter$StudentViewHolder$$ViewBinder<T extends StudentAdapter.StudentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A row without either id, or holding a view of another type, fails here with a message naming
   * the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_baby, "field 'mImgBaby'");
    target.mImgBaby = finder.castView(view, R.id.img_baby, "field 'mImgBaby'");
    view = finder.findRequiredView(source, R.id.tv_baby, "field 'mTvBaby'");
    target.mTvBaby = finder.castView(view, R.id.tv_baby, "field 'mTvBaby'");
  }

  @Override public void unbind(T target) {
    target.mImgBaby = null;
    target.mTvBaby = null;
  }
}
