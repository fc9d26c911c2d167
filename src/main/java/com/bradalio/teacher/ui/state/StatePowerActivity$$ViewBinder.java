/*
 * Binds StatePowerActivity's two selector images and two option rows by view id and routes clicks
 * on both rows to the activity's onClick; unbind clears all four fields.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class StatePowerActivity$$ViewBinder<T extends StatePowerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id; the quoted text only names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.selector_if, "field 'selectorIf'");
    target.selectorIf = finder.castView(view, R.id.selector_if, "field 'selectorIf'");
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onClick'");
    target.rlTop = finder.castView(view, R.id.rl_top, "field 'rlTop'");
    // The debouncing wrapper drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.selector_if_class, "field 'selectorIfClass'");
    target.selectorIfClass = finder.castView(view, R.id.selector_if_class, "field 'selectorIfClass'");
    // Once bindModule runs, setupPopup replaces the click listener set below on rlBottom with its
    // own.
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom' and method 'onClick'");
    target.rlBottom = finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selectorIf = null;
    target.rlTop = null;
    target.selectorIfClass = null;
    target.rlBottom = null;
  }
}
