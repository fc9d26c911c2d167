/*
 * Item-click listener that holds one CallParentActivity and passes each click's view, item and
 * position straight to its dialParent; the private constructor leaves create as the only way to
 * build one.
 */
package com.bradalio.teacher.ui.my_student;

import android.view.View;

import com.bradalio.teacher.util.widget.adapter.CommonAdapter;

final class CallParentClickListener implements CommonAdapter.OnItemClickListener {
  private final CallParentActivity activity;

  private CallParentClickListener(CallParentActivity activity) {
    this.activity = activity;
  }

  public static CommonAdapter.OnItemClickListener create(CallParentActivity activity) {
    return new CallParentClickListener(activity);
  }

  @Override public void onItemClick(View view, Object item, int position) {
    activity.dialParent(view,item,position);
  }
}
