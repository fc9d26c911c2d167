/*
 * Binds ClassSelectorActivity's mRecyclerView to the rv_class_notice view found in the source. If
 * that view is absent, it fails with the field name in the message. On unbind, it sets the field
 * back to null.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ClassSelectorActivity$$ViewBinder<T extends ClassSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_class_notice, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_class_notice, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
