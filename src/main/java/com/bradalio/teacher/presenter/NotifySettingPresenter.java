/*
 * Changes the push-notification setting. buildNotifyParams wraps the status under the single key
 * "notify", and updateUser sends that map as a PUT to Url.USER_INFO.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.personal_center.SettingView;

import java.util.HashMap;

public class NotifySettingPresenter extends BasePresenter<SettingView> {

    /**
     * 构建修改通知设置请求参数
     *
     * @param status 是否开启推送通知
     */
    public HashMap<String, Object> buildNotifyParams(int status) {
        // The int is boxed and sent as is; which values mean on and off is settled between the
        // caller and the server, not here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("notify", status);
        return params;
    }

    /**
     * 网络请求：修改用户信息
     *
     * @param params 请求参数
     */
    public void updateUser(HashMap<String, Object> params) {
        PutNormalRequest request = new PutNormalRequest(Url.USER_INFO, params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                // The view's switch is updated only after the server accepts the change. On
                // failure the view gets the message and the switch is left as the view had it.
                if (getView() != null) {
                    getView().updateNotifySwitch();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }
}
