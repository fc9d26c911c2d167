/*
 * Callbacks for the personal center screen: showing user info, hiding the loading bar, and
 * reacting to profile and avatar updates.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.ui.MvpView;

public interface MyCenterView extends MvpView {



    void onProfileUpdated();

    void onAvatarUploaded(String path);

    void hideLoadingBar();

    void showUserInfo(MyUserModule moduleResults);
}
