/*
 * Fills ClassNoticeActivity's list, refresh layout and no-data fields from the view hierarchy, and
 * clears them again on unbind.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ClassNoticeActivity$$ViewBinder<T extends ClassNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, and castView fits
    // the view to the field type.
    view = finder.findRequiredView(source, R.id.rv_class_notice, "field 'rvClassNotice'");
    target.rvClassNotice = finder.castView(view, R.id.rv_class_notice, "field 'rvClassNotice'");
    view = finder.findRequiredView(source, R.id.superLayout, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.superLayout, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its references to the views.
    target.rvClassNotice = null;
    target.mSwipeRefresh = null;
    target.noData = null;
  }
}
