/*
 * Callbacks that a login attempt reports to; LoginActivity implements both.
 */
package com.bradalio.teacher.ui.main;

import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.ui.MvpView;

public interface LoginView extends MvpView {
    void onLoginSuccess(UserModule user, String msg);

    void onLoginError(String msg);
}
