/*
 * Binds the title, time and content TextViews of the notice detail screen to
 * ClassNoticeDetailActivity's fields, and nulls them on unbind.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ClassNoticeDetailActivity$$ViewBinder<T extends ClassNoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All three ids are required; if the content view lacks one, bind fails with the quoted field
    // name instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.class_notice_detail_title, "field 'classNoticeDetailTitle'");
    target.classNoticeDetailTitle = finder.castView(view, R.id.class_notice_detail_title, "field 'classNoticeDetailTitle'");
    view = finder.findRequiredView(source, R.id.class_notice_detail_time, "field 'classNoticeDetailTime'");
    target.classNoticeDetailTime = finder.castView(view, R.id.class_notice_detail_time, "field 'classNoticeDetailTime'");
    view = finder.findRequiredView(source, R.id.class_notice_detail_content, "field 'classNoticeDetailContent'");
    target.classNoticeDetailContent = finder.castView(view, R.id.class_notice_detail_content, "field 'classNoticeDetailContent'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields after unbind keeps the activity from holding on to its views.
    target.classNoticeDetailTitle = null;
    target.classNoticeDetailTime = null;
    target.classNoticeDetailContent = null;
  }
}
