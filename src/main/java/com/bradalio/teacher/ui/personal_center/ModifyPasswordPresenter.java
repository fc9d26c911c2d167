/*
 * Sends a password change to the server and reports the outcome to a ModifyPasswordView.
 */
package com.bradalio.teacher.ui.personal_center;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.http.ForgetPasswordRequest;
import com.bradalio.teacher.presenter.BasePresenter;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordView> {


    //修改密码
    public void modifyPassword(String newPassword, String oldPassword) {

        // The request takes the new password first and the old one second. On success, a toast
        // asks the user to log in again before onPasswordChanged runs. On failure, the server's
        // message is shown as it is.
        ApiClient.getInstance().send(new ForgetPasswordRequest(newPassword, oldPassword), new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule commonModule, String message) {
                getView().showToast("密码已修改，请重新登录");
                getView().onPasswordChanged();
            }

            @Override
            public void onFailure(int code, String message) {
                getView().showToast(message);
            }
        });
    }


}
