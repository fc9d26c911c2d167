/*
 * Connects the pick-up fragment's annotated fields to views in its layout. bind looks up each id
 * in source, fails through findRequiredView if the view is absent, casts the view to the field's
 * type and stores it on the target. unbind sets the same seven fields back to null so the fragment
 * no longer holds them.
 */
package com.bradalio.teacher.ui.pickup;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class PickUpFragment$$ViewBinder<T extends PickUpFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.rv_pick_up, "field 'mRvPickUp'");
    target.mRvPickUp = finder.castView(view, R.id.rv_pick_up, "field 'mRvPickUp'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_pick_up, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_pick_up, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.rt, "field 'rt'");
    target.rt = finder.castView(view, R.id.rt, "field 'rt'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.fm_title, "field 'fmTitle'");
    target.fmTitle = finder.castView(view, R.id.fm_title, "field 'fmTitle'");
    view = finder.findRequiredView(source, R.id.fm_change, "field 'fmChange'");
    target.fmChange = finder.castView(view, R.id.fm_change, "field 'fmChange'");
    view = finder.findRequiredView(source, R.id.reload, "field 'reload'");
    target.reload = finder.castView(view, R.id.reload, "field 'reload'");
  }

  @Override public void unbind(T target) {
    target.mRvPickUp = null;
    target.mSwipeRefresh = null;
    target.rt = null;
    target.noData = null;
    target.fmTitle = null;
    target.fmChange = null;
    target.reload = null;
  }
}
