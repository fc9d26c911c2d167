/*
 * Adapts CommonAdapter's item-click callback to MyStudentActivity.onCallParentItemClick. It passes
 * the view, the clicked item as a plain Object, and its position, in the order the activity method
 * takes them.
 */
package com.bradalio.teacher.ui.student_manage;

import android.view.View;

import com.bradalio.teacher.util.widget.adapter.CommonAdapter;

final class ItemClickBridge implements CommonAdapter.OnItemClickListener {
  private final MyStudentActivity activity;

  private ItemClickBridge(MyStudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(View view, Object item, int position) {
    activity.onCallParentItemClick(view, item, position
     );
  }

  public static CommonAdapter.OnItemClickListener create(MyStudentActivity activity) {
    return new ItemClickBridge(activity);
  }
}
