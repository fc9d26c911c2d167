/*
 * Turns a click into a call to the activity's cancelDelete with the clicked view. The private
 * constructor leaves create as the only way to build one.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

/**
 * Sends the cancel click to InfoCenterActivity.cancelDelete. It holds the activity strongly.
 */
final class InfoCenterDeleteCancelForwarder implements View.OnClickListener {
    private final InfoCenterActivity activity;

    private InfoCenterDeleteCancelForwarder(InfoCenterActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InfoCenterActivity activity) {
        return new InfoCenterDeleteCancelForwarder(activity);
    }

    @Override
    public void onClick(View view) {
        activity.cancelDelete(view);
    }
}
