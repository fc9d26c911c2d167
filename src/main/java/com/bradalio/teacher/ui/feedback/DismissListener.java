/*
 * Forwards a PopupWindow's dismissal to FeedBackDetailActivity.dismissMask for the activity given
 * to create. The constructor is private, so create is the only way to get an instance.
 */
package com.bradalio.teacher.ui.feedback;

import android.widget.PopupWindow;

final class DismissListener implements PopupWindow.OnDismissListener {
    private final FeedBackDetailActivity activity;

    private DismissListener(FeedBackDetailActivity activity) {
        this.activity = activity;
    }

    public static PopupWindow.OnDismissListener create(FeedBackDetailActivity activity) {
        return new DismissListener(activity);
    }

    @Override
    public void onDismiss() {
        this.activity.dismissMask();
    }
}
