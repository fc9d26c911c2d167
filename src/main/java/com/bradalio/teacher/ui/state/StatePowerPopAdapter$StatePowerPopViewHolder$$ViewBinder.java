/*
 * Looks up each popup row's checkbox and class-name text by id and stores them on the view holder;
 * unbind sets both fields back to null.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StatePowerPopAdapter$StatePowerPopViewHolder$$ViewBinder<T extends StatePowerPopAdapter.StatePowerPopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If the row layout lacks either id, findRequiredView throws, naming the field from the quoted
    // text.
    view = finder.findRequiredView(source, R.id.item_state_power_class_cb, "field 'itemStatePowerClassCb'");
    target.itemStatePowerClassCb = finder.castView(view, R.id.item_state_power_class_cb, "field 'itemStatePowerClassCb'");
    view = finder.findRequiredView(source, R.id.item_state_power_class_name, "field 'itemStatePowerClassName'");
    target.itemStatePowerClassName = finder.castView(view, R.id.item_state_power_class_name, "field 'itemStatePowerClassName'");
  }

  /**
   * Once unbound, the holder's fields are null, so they must not be used until it is bound again.
   */
  @Override public void unbind(T target) {
    target.itemStatePowerClassCb = null;
    target.itemStatePowerClassName = null;
  }
}
