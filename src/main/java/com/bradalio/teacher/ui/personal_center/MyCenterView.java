package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * View contract for the personal center. User data arrives as one MyUserModule.
 */
public interface MyCenterView extends MvpView {



    void hideLoading();

    void showToast3(String message);

    void showEmptyState();

    void showUserInfo(MyUserModule moduleResults);
}
