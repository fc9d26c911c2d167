/*
 * Routes a click to the activity's cancelDialog, passing the clicked view along; the listener
 * keeps no state beyond the activity reference.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class SaveCancelClickListener implements View.OnClickListener {
    private final StateDetailBigImgActivity activity;

    private SaveCancelClickListener(StateDetailBigImgActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(StateDetailBigImgActivity activity) {
        return new SaveCancelClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.cancelDialog(v);
    }
}
