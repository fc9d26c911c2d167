/*
 * Forwards radio group selection changes to InfoCenterActivity.onTabChanged, passing the group and
 * the id of the button that is now checked.
 */
package com.bradalio.teacher.ui.personal_center;

import android.widget.RadioGroup;

final class RadioCheckedForwarder implements RadioGroup.OnCheckedChangeListener {
  private final InfoCenterActivity activity;

  private RadioCheckedForwarder(InfoCenterActivity activity) {
    this.activity = activity;
  }

  public static RadioGroup.OnCheckedChangeListener create(InfoCenterActivity activity) {
    return new RadioCheckedForwarder(activity);
  }

  @Override public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    activity.onTabChanged(radioGroup, checkedId);
  }
}
