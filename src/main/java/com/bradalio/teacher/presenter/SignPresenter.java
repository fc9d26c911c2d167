/*
 * Sends a sign-in POST with no body and reports success or failure to StatusView as a boolean.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.main.StatusView;

public class SignPresenter extends BasePresenter<StatusView> {

    public boolean signIn(){
        ApiClient.getInstance().send(
                new PostNormalRequest<>(Url.SIGN, null,
                        CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null) {
                            // true on success and false on any error; the code and msg are not
                            // passed on.
                            getView().onStatusChanged(true);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView()!= null){
                            getView().onStatusChanged(false);
                        }
                    }
                }
        );
        // Returns true as soon as the request is handed to ApiClient, before any reply, so the
        // return value says nothing about whether signing in worked.
        return true;
    }
}
