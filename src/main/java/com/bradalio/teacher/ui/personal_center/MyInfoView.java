/*
 * Callbacks for the user info screen: user details, unread-message data, an avatar URL and a plain
 * text message to show.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.ui.MvpView;

public interface MyInfoView extends MvpView{
    void showUserInfo(MyUserModule moduleResults);

    void showNotReadInfo(NotReadInfoModule notReadInfoModule);

    void showMessage(String message);

    void showAvatar(String url);
}
