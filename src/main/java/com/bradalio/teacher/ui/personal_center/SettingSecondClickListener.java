package com.bradalio.teacher.ui.personal_center;

import android.view.View;

/**
 * Every click calls onLogoutCancel on the activity. Its only state is the activity reference.
 */
final class SettingSecondClickListener
        implements View.OnClickListener {
    private final SettingActivity activity;

    private SettingSecondClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SettingActivity activity) {
        return new SettingSecondClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onLogoutCancel(view);
    }
}
