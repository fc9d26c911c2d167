/*
 * Click handler that passes each click, with its view, to the settings activity's onLogoutCancel,
 * using the activity given to create.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class SettingLogoutCancelListener
        implements View.OnClickListener {
    private final SettingActivity activity;

    private SettingLogoutCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SettingActivity activity) {
        return new SettingLogoutCancelListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onLogoutCancel(view);
    }
}
