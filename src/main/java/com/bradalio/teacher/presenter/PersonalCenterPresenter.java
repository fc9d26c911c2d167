/*
 * Backs the personal-center screen: it loads the user profile and unread-message info, and changes
 * the avatar in two steps. uploadAvatar sends the file with FileUploader, stores the prefixed
 * result in avatarUrl, and then calls updateAvatar to PUT the bare result to the user endpoint.
 * When that PUT succeeds, the view is shown avatarUrl.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.util.CookieStore;
import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.personal_center.MyInfoView;
import com.bradalio.teacher.util.FileUploader;
import com.bradalio.teacher.util.Logger;

import java.io.File;
import java.util.HashMap;

public class PersonalCenterPresenter extends BasePresenter<MyInfoView> {

    /**
     * uploadAvatar sets this before calling updateAvatar, and it is read when the PUT succeeds.
     * Calling updateAvatar on its own shows whatever value is left here, which is null at first.
     */
    private String avatarUrl;


    public void loadUserInfo() {
        ApiClient.getInstance().execute(new GetNormalRequest(Url.USER_INFO, MyUserModule.class),
                new ApiCallback<MyUserModule>() {
                    @Override
                    public void onSuccess(MyUserModule data, String msg) {

                        // The log runs before the view check, so it happens even when no view is
                        // attached.
                        logCookie();

                        if (getView() != null && data != null) {
                            getView().showUserInfo(data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            logCookie();
                            getView().showToast("" + msg);
                        }
                    }
                });
    }

    /**
     * The prefix only affects display. With prefix "p/" and data "a.jpg", the server stores
     * "a.jpg" and the view shows "p/a.jpg".
     */
    public void uploadAvatar(final String prefix, File file) {
        new FileUploader().uploadFile(BaseApplication.getInstance(),
                Url.UPLOAD, file.getName(), file, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                // If no view is attached when the upload returns, neither avatarUrl nor the server
                // record is updated.
                if (getView() != null) {
                    avatarUrl = prefix + data;
                    updateAvatar(buildAvatarParams(data));
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView() != null) {
                    getView().showToast("图片设置失败");
                }
            }
        });

    }

    public void updateAvatar(HashMap<String, Object> params) {
        ApiClient.getInstance().execute(
                new PutNormalRequest(
                        Url.USER_INFO, params, CommonModule.class), new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {
                        if (getView() != null) {
                            getView().showToast("图片设置成功");
                            getView().showAvatar(avatarUrl);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showToast("图片设置失败");
                        }
                    }
                });
    }

    /**
     * "avatar" is the only key sent in the PUT, to the same endpoint loadUserInfo reads.
     */
    public HashMap<String, Object> buildAvatarParams(String data) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", data);
        return params;
    }

    private void logCookie() {
        // Only whether cookies exist is logged, never their values
        Object cookies = CookieStore.loadCookies(BaseApplication.getInstance().getApplicationContext(), android.net.Uri.parse(Url.BASE_URL).getHost());
        Logger.debug("TAGCookieP", cookies == null ? "no cookies" : "cookies present");

    }

    //消息模块
    public void loadNotReadInfo(){
        // Loads unread-message info; failures are ignored and only non-null data reaches the view.
        ApiClient.getInstance().execute(new GetNormalRequest(Url.NOT_READ_INFO, NotReadInfoModule.class), new ApiCallback<NotReadInfoModule>() {
            @Override
            public void onSuccess(NotReadInfoModule data, String msg) {

                if (getView()!=null && data != null){
                    getView().showNotReadInfo(data);
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {

            }
        });
    }
}
