/*
 * Makes the network calls for the forgot-password screen and reports the reset outcome to a
 * ForgetPasswordView. sendSmsCode issues a GET for a verification code sent to the phone.
 * buildResetParams packs the code, phone and new password into a map, and resetPassword posts that
 * map. On success it shows a toast and calls onResetSuccess; on failure it toasts the server's
 * message.
 */
package com.bradalio.teacher.ui.main;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.presenter.BasePresenter;

import java.util.HashMap;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    public void sendSmsCode(String phone) {
        ApiCallback<CommonModule> callback = new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule mData, String msg) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        };
        ApiClient.getInstance().request(new GetNormalRequest(Url.getSMSUrl(phone), CommonModule
                .class), callback);
    }

    /**
     * The keys "code", "username" and "password" form the request body, and the phone number goes
     * under "username".
     */
    public HashMap<String, Object> buildResetParams(String checkCode, String phone, String
            newPwd) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", checkCode);
        hashMap.put("username", phone);
        hashMap.put("password", newPwd);
        return hashMap;
    }

    public void resetPassword(HashMap<String, Object> data) {
        ApiCallback<CommonModule> callback = new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule mData, String msg) {
                getView().showToast("重置密码成功");
                getView().onResetSuccess();
            }

            @Override
            public void onError(int code, String msg) {
                // The server's message is shown unchanged, so the user sees why the reset was
                // refused.
                getView().showToast(msg);
            }
        };
        ApiClient.getInstance().request(new PostNormalRequest(Url.FORGET_PASSWORD, data,
                CommonModule.class), callback);
    }
}
