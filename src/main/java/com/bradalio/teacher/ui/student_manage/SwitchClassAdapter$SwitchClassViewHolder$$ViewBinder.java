/*
 * Binds the three views of a class popup row (name text, count text and container layout) into
 * SwitchClassViewHolder by resource id. The lookup fails with the quoted field description if the
 * row layout lacks any of these ids, and unbind sets the fields back to null.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class SwitchClassAdapter$SwitchClassViewHolder$$ViewBinder<T extends SwitchClassAdapter.SwitchClassViewHolder> implements ButterKnife.ViewBinder<T> {

  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_pop_name, "field 'classPopName'");
    target.classPopName = finder.castView(view, R.id.class_pop_name, "field 'classPopName'");
    view = finder.findRequiredView(source, R.id.class_pop_sum, "field 'classPopSum'");
    target.classPopSum = finder.castView(view, R.id.class_pop_sum, "field 'classPopSum'");
    view = finder.findRequiredView(source, R.id.class_ll, "field 'classLl'");
    target.classLl = finder.castView(view, R.id.class_ll, "field 'classLl'");
  }
  /**
   * This only clears the holder's three references and leaves the views themselves and any
   * listeners on them untouched.
   */
  public void unbind(T target) {
    target.classPopName = null;
    target.classPopSum = null;
    target.classLl = null;
  }
}
