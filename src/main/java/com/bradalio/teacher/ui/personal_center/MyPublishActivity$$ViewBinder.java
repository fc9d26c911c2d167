/*
 * Looks up the list, the refresh layout and the empty-state view of `MyPublishActivity` by id and
 * casts each into its field; a missing id fails with the quoted field name. `unbind` nulls all
 * three, and no click listeners are set here.
 */
package com.bradalio.teacher.ui.personal_center;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class MyPublishActivity$$ViewBinder<T extends MyPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mMyPublishRv = finder.castView(finder.findRequiredView(source, R.id.my_publish_rv, "field 'mMyPublishRv'"), R.id.my_publish_rv, "field 'mMyPublishRv'");
    target.mSwipeRefresh = finder.castView(finder.findRequiredView(source, R.id.my_publish_refresh, "field 'mSwipeRefresh'"), R.id.my_publish_refresh, "field 'mSwipeRefresh'");
    target.noData = finder.castView(finder.findRequiredView(source, R.id.no_data, "field 'noData'"), R.id.no_data, "field 'noData'");
  }

  @Override
  public void unbind(T target) {
    target.mMyPublishRv = null;
    target.mSwipeRefresh = null;
    target.noData = null;
  }
}
