/*
 * Click handler that passes each click, with its view, to the settings activity's onLogoutConfirm,
 * using the activity given to create.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

final class SettingLogoutConfirmListener
        implements View.OnClickListener {
    private final SettingActivity activity;

    private SettingLogoutConfirmListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SettingActivity activity) {
        return new SettingLogoutConfirmListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onLogoutConfirm(view);
    }
}
