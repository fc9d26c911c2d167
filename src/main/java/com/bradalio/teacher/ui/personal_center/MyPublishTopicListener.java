package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.DynamicModule;

/**
 * Passes each topic action from the adapter to the activity unchanged, with id, topic and
 * position as given.
 */
final class MyPublishTopicListener
        implements MyPublishAdapter.OnDeleteListener {
    private final MyPublishActivity activity;

    private MyPublishTopicListener(MyPublishActivity activity) {
        this.activity = activity;
    }

    public static MyPublishAdapter.OnDeleteListener create(MyPublishActivity activity) {
        return new MyPublishTopicListener(activity);
    }

    @Override
    public void onTopicAction(int id, DynamicModule.TopicBean topic, int position) {
        activity.onTopicDeleteClick(id, topic, position);
    }
}
