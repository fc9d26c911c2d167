/*
 * Binds the eight InfoCenterActivity views by id into its fields: the message list, its refresh
 * layout, the no-data view, the tab radio group and four unread-count labels. No click listeners
 * are set here, and unbind nulls every field so the activity stops referencing its views.
 */
package com.bradalio.teacher.ui.personal_center;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.util.widget.SuperSwipeRefreshLayout;

public class InfoCenterActivity$$ViewBinder<T extends InfoCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is absent. castView casts to
    // the field's declared type, so any change to a view's class in the layout must match its
    // field.
    view = finder.findRequiredView(source, R.id.info_center, "field 'mInfoCenterRv'");
    target.mInfoCenterRv = finder.castView(view, R.id.info_center, "field 'mInfoCenterRv'");
    view = finder.findRequiredView(source, R.id.my_publish_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.my_publish_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.info_center_rv_rg, "field 'infoCenterRvRg'");
    target.infoCenterRvRg = finder.castView(view, R.id.info_center_rv_rg, "field 'infoCenterRvRg'");
    view = finder.findRequiredView(source, R.id.info_center_num_feedback, "field 'infoCenterNumFeedback'");
    target.infoCenterNumFeedback = finder.castView(view, R.id.info_center_num_feedback, "field 'infoCenterNumFeedback'");
    view = finder.findRequiredView(source, R.id.info_center_num_topic, "field 'infoCenterNumTopic'");
    target.infoCenterNumTopic = finder.castView(view, R.id.info_center_num_topic, "field 'infoCenterNumTopic'");
    view = finder.findRequiredView(source, R.id.info_center_num_class, "field 'infoCenterNumClass'");
    target.infoCenterNumClass = finder.castView(view, R.id.info_center_num_class, "field 'infoCenterNumClass'");
    view = finder.findRequiredView(source, R.id.info_center_num_notice, "field 'infoCenterNumNotice'");
    target.infoCenterNumNotice = finder.castView(view, R.id.info_center_num_notice, "field 'infoCenterNumNotice'");
  }

  /**
   * After this runs every bound field is null, so the activity must not touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.mInfoCenterRv = null;
    target.mSwipeRefresh = null;
    target.noData = null;
    target.infoCenterRvRg = null;
    target.infoCenterNumFeedback = null;
    target.infoCenterNumTopic = null;
    target.infoCenterNumClass = null;
    target.infoCenterNumNotice = null;
  }
}
