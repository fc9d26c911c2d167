/*
 * Sends a click into the activity's togglePopup, passing the clicked view along; the listener
 * itself keeps only the activity reference.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;


final class StatePowerClickListener implements View.OnClickListener {
    private final StatePowerActivity activity;

    private StatePowerClickListener(StatePowerActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(StatePowerActivity activity) {
        return new StatePowerClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.togglePopup(v);
    }
}
