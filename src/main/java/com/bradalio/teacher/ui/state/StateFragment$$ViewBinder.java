/*
 * Binds six StateFragment fields to their views by id from the given source, and clears all six in
 * unbind. The camera icon also gets a DebouncingOnClickListener that calls target.onClick. That
 * listener drops a second tap that lands before its debounce resets.
 */
package com.bradalio.teacher.ui.state;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

public class StateFragment$$ViewBinder<T extends StateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_rv, "field 'mDynamicRv'");
    target.mDynamicRv = finder.castView(view, R.id.dynamic_rv, "field 'mDynamicRv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_dynamic, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_dynamic, "field 'mSwipeRefresh'");
    // The description names both the field and the onClick method because this one view backs
    // both.
    view = finder.findRequiredView(source, R.id.iv_camera, "field 'statePublishCamera' and method 'onClick'");
    target.statePublishCamera = finder.castView(view, R.id.iv_camera, "field 'statePublishCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.fm_title, "field 'mFmTitle'");
    target.mFmTitle = finder.castView(view, R.id.fm_title, "field 'mFmTitle'");
    view = finder.findRequiredView(source, R.id.state_no_date, "field 'noDataView'");
    target.noDataView = finder.castView(view, R.id.state_no_date, "field 'noDataView'");
    view = finder.findRequiredView(source, R.id.state_reload, "field 'stateReload'");
    target.stateReload = finder.castView(view, R.id.state_reload, "field 'stateReload'");
  }

  /**
   * Only the fields are cleared. The click listener set in bind stays on the camera view.
   */
  @Override public void unbind(T target) {
    target.mDynamicRv = null;
    target.mSwipeRefresh = null;
    target.statePublishCamera = null;
    target.mFmTitle = null;
    target.noDataView = null;
    target.stateReload = null;
  }
}
