/*
 * Backs the profile-edit screen: it loads the user profile, uploads a new avatar file, and PUTs
 * edited fields to the same user endpoint. uploadHeader passes the returned value to the view
 * through onAvatarUploaded and posts "put_head_success" on the default EventBus. Building and
 * sending the profile with buildProfileParams and updateUserInfo is up to the caller. Failures on
 * update or upload hide the loading bar and show a toast, while load failures are ignored.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.app.BaseApplication;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.personal_center.MyCenterView;
import com.bradalio.teacher.util.FileUploader;
import com.bradalio.teacher.util.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.HashMap;

public class ProfilePresenter extends BasePresenter<MyCenterView> {


    public void loadUserInfo(){
        ApiClient.getInstance().execute(
                new GetNormalRequest(
                        Url.USER_INFO,MyUserModule.class),new ApiCallback<MyUserModule>() {
                    @Override
                    public void onSuccess(MyUserModule data, String msg) {
                        // Null data is skipped, so showUserInfo never receives null.
                        if (getView() != null) {
                            if (data != null)
                                getView().showUserInfo(data);
                        }

                    }


                    @Override
                    public void onFailure(int errCode, String msg) {

                    }


                });


    }

    public void updateUserInfo(HashMap<String,Object> params){

        ApiClient.getInstance().execute(
                new PutNormalRequest(
                        Url.USER_INFO,params,CommonModule.class),new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule data, String msg) {

                        // Unlike the failure path, success does not call hideLoadingBar here.
                        if (getView() != null) {
                          getView().onProfileUpdated();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showToast(msg);
                            getView().hideLoadingBar();
                        }
                    }
                });


    }

    /**
     * Every call sends all four keys; none is left out when its value is null or unchanged.
     */
    public HashMap<String, Object> buildProfileParams(String avatar, String birthday, int sex, String nickname) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", avatar);
        params.put("birthday", birthday);
        params.put("sex", sex);
        params.put("nickname", nickname);
        return params;
    }
    public void uploadHeader(File file) {
        Logger.debug("header",file.getName());
        new FileUploader().uploadFile(BaseApplication.getInstance(), Url.UPLOAD, file.getName(), file, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                if (getView() != null) {
                    getView().onAvatarUploaded(data);
                    // The event is posted only when a view is attached, so other EventBus
                    // subscribers get nothing if the screen is gone when the upload returns.
                    EventBus.getDefault().post("put_head_success");
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView() != null) {
                    getView().showToast("头像设置失败");
                    getView().hideLoadingBar();
                    Log.i("TAG",""+msg);

                }


            }
        });
    }

}
