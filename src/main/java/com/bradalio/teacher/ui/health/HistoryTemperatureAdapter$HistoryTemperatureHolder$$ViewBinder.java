/*
 * Binds one history row's two text views, the day and the temperature, by id within the row view
 * passed as source; findRequiredView throws if either id is missing. unbind nulls both fields when
 * the holder is released.
 */
package com.bradalio.teacher.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class HistoryTemperatureAdapter$HistoryTemperatureHolder$$ViewBinder<T extends HistoryTemperatureAdapter.HistoryTemperatureHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_temperature_day, "field 'historyTemperatureDay'");
    target.historyTemperatureDay = finder.castView(view, R.id.history_temperature_day, "field 'historyTemperatureDay'");
    view = finder.findRequiredView(source, R.id.history_temperature_num, "field 'historyTemperatureNum'");
    target.historyTemperatureNum = finder.castView(view, R.id.history_temperature_num, "field 'historyTemperatureNum'");
  }

  @Override public void unbind(T target) {
    target.historyTemperatureDay = null;
    target.historyTemperatureNum = null;
  }
}
