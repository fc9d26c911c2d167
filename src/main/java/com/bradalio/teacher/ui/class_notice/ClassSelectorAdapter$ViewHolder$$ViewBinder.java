/*
 * Binds a selector row's checkbox and name label to the item_state_power_class_cb and
 * item_state_power_class_name views of the inflated row, and fails with the field name if either
 * is absent. Unbind nulls both fields. ClassSelectorAdapter.ViewHolder triggers the bind through
 * ButterKnife.bind in its constructor.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class ClassSelectorAdapter$ViewHolder$$ViewBinder<T extends ClassSelectorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_state_power_class_cb, "field 'itemStatePowerClassCb'");
    target.itemStatePowerClassCb = finder.castView(view, R.id.item_state_power_class_cb, "field 'itemStatePowerClassCb'");
    view = finder.findRequiredView(source, R.id.item_state_power_class_name, "field 'itemStatePowerClassName'");
    target.itemStatePowerClassName = finder.castView(view, R.id.item_state_power_class_name, "field 'itemStatePowerClassName'");
  }

  @Override public void unbind(T target) {
    target.itemStatePowerClassCb = null;
    target.itemStatePowerClassName = null;
  }
}
