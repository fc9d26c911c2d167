/*
 * Binds the activity's ViewPager field to the view with id state_detail_big_banner when bind runs,
 * and sets the field back to null in unbind. findRequiredView receives the field's description to
 * use in its error message.
 */
package com.bradalio.teacher.ui.state;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StateDetailBigImgActivity$$ViewBinder<T extends StateDetailBigImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_detail_big_banner, "field 'mStateDetailBigBanner'");
    target.mStateDetailBigBanner = finder.castView(view, R.id.state_detail_big_banner, "field 'mStateDetailBigBanner'");
  }

  @Override public void unbind(T target) {
    target.mStateDetailBigBanner = null;
  }
}
