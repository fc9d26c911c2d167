/*
 * Forwards a tap on a published post to MyPublishActivity.onTopicClick, passing the row position
 * and its topic unchanged.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.DynamicModule;

final class MyPublishItemForwarder implements MyPublishAdapter.OnItemClickListener {
  private final MyPublishActivity activity;

  private MyPublishItemForwarder(MyPublishActivity activity) {
    this.activity = activity;
  }

  public static MyPublishAdapter.OnItemClickListener create(MyPublishActivity activity) {
    return new MyPublishItemForwarder(activity);
  }

  @Override public void onItemClick(int pos, DynamicModule.TopicBean topic) {
    activity.onTopicClick(pos, topic);
  }
}
