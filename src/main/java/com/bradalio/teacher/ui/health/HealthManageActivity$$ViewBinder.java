/*
 * Wires the health screen's three text views to their layout ids and clears them again. bind looks
 * up each id in source, where findRequiredView throws if the id is missing, then casts the view
 * and stores it on the target; unbind nulls the same three fields so the views can be released.
 */
package com.bradalio.teacher.ui.health;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class HealthManageActivity$$ViewBinder<T extends HealthManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.temperature_today, "field 'mTemperatureToday'");
    target.mTemperatureToday = finder.castView(view, R.id.temperature_today, "field 'mTemperatureToday'");
    view = finder.findRequiredView(source, R.id.tv_diet, "field 'mTvDiet'");
    target.mTvDiet = finder.castView(view, R.id.tv_diet, "field 'mTvDiet'");
    view = finder.findRequiredView(source, R.id.tv_illness, "field 'mTvIllness'");
    target.mTvIllness = finder.castView(view, R.id.tv_illness, "field 'mTvIllness'");
  }

  @Override public void unbind(T target) {
    target.mTemperatureToday = null;
    target.mTvDiet = null;
    target.mTvIllness = null;
  }
}
