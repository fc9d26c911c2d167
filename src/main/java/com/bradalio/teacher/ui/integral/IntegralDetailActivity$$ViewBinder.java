/*
 * Wires the annotated fields of IntegralDetailActivity to views in its layout and hooks both
 * action buttons to its onClick. bind looks up each id through the Finder and casts it into the
 * matching field; for the two buttons it also attaches a listener that forwards the click. unbind
 * clears the same four fields.
 */
package com.bradalio.teacher.ui.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every field set
    // here is non-null after bind.
    view = finder.findRequiredView(source, R.id.integral_change, "field 'integralChange' and method 'onClick'");
    target.integralChange = finder.castView(view, R.id.integral_change, "field 'integralChange'");
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a rapid
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.integral_reward, "field 'integralReward' and method 'onClick'");
    target.integralReward = finder.castView(view, R.id.integral_reward, "field 'integralReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.points_tv, "field 'pointsTv'");
    target.pointsTv = finder.castView(view, R.id.points_tv, "field 'pointsTv'");
    view = finder.findRequiredView(source, R.id.rv_points, "field 'rvPoints'");
    target.rvPoints = finder.castView(view, R.id.rv_points, "field 'rvPoints'");
  }

  @Override public void unbind(T target) {
    target.integralChange = null;
    target.integralReward = null;
    target.pointsTv = null;
    target.rvPoints = null;
  }
}
