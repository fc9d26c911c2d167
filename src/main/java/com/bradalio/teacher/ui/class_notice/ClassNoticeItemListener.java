/*
 * Adapts the adapter's NoticeClickListener callback to the notice list screen. Each onNoticeClick
 * passes the view, position, title, content, time and notice id, unchanged and in the same order,
 * to openNoticeDetail on the activity captured when the listener was created.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

/* Forwards notice item clicks from the adapter to the activity. */
final class ClassNoticeItemListener implements ClassNoticeAdapter.NoticeClickListener {
    private final ClassNoticeActivity activity;

    private ClassNoticeItemListener(ClassNoticeActivity classNoticeActivity) {
        this.activity = classNoticeActivity;
    }

    public static ClassNoticeAdapter.NoticeClickListener create(ClassNoticeActivity classNoticeActivity) {
        return new ClassNoticeItemListener(classNoticeActivity);
    }

    @Override
    public void onNoticeClick(View view, int position, String title, String content, String time, int noticeId) {
        this.activity.openNoticeDetail(view, position, title, content, time, noticeId);
    }
}
