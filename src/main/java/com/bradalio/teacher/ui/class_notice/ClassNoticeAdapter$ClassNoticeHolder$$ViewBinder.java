/*
 * Binds a notice row's title and time TextViews inside the holder's item view, and clears them on
 * unbind.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ClassNoticeAdapter$ClassNoticeHolder$$ViewBinder<T extends ClassNoticeAdapter.ClassNoticeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout without class_notice_title or class_notice_time makes
    // bind fail with the quoted field name.
    view = finder.findRequiredView(source, R.id.class_notice_title, "field 'classNoticeTitle'");
    target.classNoticeTitle = finder.castView(view, R.id.class_notice_title, "field 'classNoticeTitle'");
    view = finder.findRequiredView(source, R.id.class_notice_time, "field 'classNoticeTime'");
    target.classNoticeTime = finder.castView(view, R.id.class_notice_time, "field 'classNoticeTime'");
  }

  @Override
  public void unbind(T target) {
    target.classNoticeTitle = null;
    target.classNoticeTime = null;
  }
}
