/*
 * Binds the history screen's RecyclerView to its layout id, where findRequiredView throws if the
 * id is absent; unbind clears that field so the list view can be released.
 */
package com.bradalio.teacher.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class HistoryTemperatureActivity$$ViewBinder<T extends HistoryTemperatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_temperature, "field 'mHistoryTemperature'");
    target.mHistoryTemperature = finder.castView(view, R.id.history_temperature, "field 'mHistoryTemperature'");
  }

  @Override public void unbind(T target) {
    target.mHistoryTemperature = null;
  }
}
