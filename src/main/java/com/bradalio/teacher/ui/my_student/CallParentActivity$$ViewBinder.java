/*
 * Binds CallParentActivity's parent list and cancel views by id into its fields, and clears both
 * fields again on unbind.
 */
package com.bradalio.teacher.ui.my_student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class CallParentActivity$$ViewBinder<T extends CallParentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView casts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.rv_call_parent, "field 'rvCallParent'");
    target.rvCallParent = finder.castView(view, R.id.rv_call_parent, "field 'rvCallParent'");
    view = finder.findRequiredView(source, R.id.call_cancel, "field 'callCancel'");
    target.callCancel = finder.castView(view, R.id.call_cancel, "field 'callCancel'");
  }

  @Override public void unbind(T target) {
    target.rvCallParent = null;
    target.callCancel = null;
  }
}
