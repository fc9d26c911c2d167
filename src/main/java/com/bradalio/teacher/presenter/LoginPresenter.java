/*
 * Logs a teacher in with a username and password and reads the last login name kept in
 * preferences. The LoginRequest goes through ApiClient, and the outcome is passed to LoginView.
 */
package com.bradalio.teacher.presenter;

import android.content.Context;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.UserModule;
import com.bradalio.teacher.module.http.LoginRequest;
import com.bradalio.teacher.ui.main.LoginView;
import com.bradalio.teacher.util.Logger;
import com.bradalio.teacher.util.PreferenceUtils;

public class LoginPresenter extends BasePresenter<LoginView> {

    public String getLastLoginName(Context context) {
        // Reads the "lastLoginName" key; nothing in this class writes it.
        return PreferenceUtils.getPreference("lastLoginName", context);
    }

    public void login(String username, String password) {
        ApiClient.getInstance().send(
                new LoginRequest(username, password),
                new ApiCallback<UserModule>() {
                    @Override
                    public void onSuccess(UserModule result, String msg) {
                        if (getView() != null) {
                            // The view gets a fixed success text instead of the server's msg.
                            getView().onLoginSuccess(result, "登录成功");
                        }
                        // Logging runs whether or not a view is still attached.
                        Logger.debug("Login", result.getUser().toString());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            getView().onLoginError(msg);
                        }
                        Logger.debug("Login", msg);
                    }
                });
    }

}
