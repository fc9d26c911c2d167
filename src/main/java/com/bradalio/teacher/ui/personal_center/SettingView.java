/*
 * Callback the notification settings presenter uses to make the screen refresh its switch.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.ui.MvpView;

public interface SettingView extends MvpView {

    void updateNotifySwitch();


}
