/*
 * Looks up the list and empty-state views of BabyDetailSignInfoActivity in the given source and
 * stores them in its fields; unbind clears both fields so the activity no longer holds the views.
 */
package com.bradalio.teacher.ui.my_student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class BabyDetailSignInfoActivity$$ViewBinder<T extends BabyDetailSignInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain both ids.
    view = finder.findRequiredView(source, R.id.baby_detail_rv, "field 'babyDetailRv'");
    target.babyDetailRv = finder.castView(view, R.id.baby_detail_rv, "field 'babyDetailRv'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  @Override public void unbind(T target) {
    target.babyDetailRv = null;
    target.noData = null;
  }
}
