/*
 * Turns a click into a call to the detail screen's deleteNotice, passing the clicked view along.
 * Since the constructor is private, other classes obtain an instance from create.
 */
package com.bradalio.teacher.ui.class_notice;

import android.view.View;

/* Forwards a click to the notice detail screen. */
final class ClassNoticeDetailClickListener implements View.OnClickListener {
    private final ClassNoticeDetailActivity activity;

    private ClassNoticeDetailClickListener(ClassNoticeDetailActivity classNoticeDetailActivity) {
        this.activity = classNoticeDetailActivity;
    }

    public static View.OnClickListener create(ClassNoticeDetailActivity classNoticeDetailActivity) {
        return new ClassNoticeDetailClickListener(classNoticeDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.deleteNotice(view);
    }
}
