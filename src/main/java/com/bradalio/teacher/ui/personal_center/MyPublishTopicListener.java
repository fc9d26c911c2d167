package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.DynamicModule;

/**
 * Passes each topic action from the adapter to the activity unchanged, with position, topic and
 * clickType as given.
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
    public void onTopicAction(int position, DynamicModule.TopicBean topic, int clickType) {
        activity.onTopicCommentClick(position, topic, clickType);
    }
}
