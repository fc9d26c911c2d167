/*
 * Loads the sign-in details of one child by id and hands them to BabyDetailSignInfoView through a
 * single GET request.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.BabyDetailSignInfoModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.my_student.BabyDetailSignInfoView;

public class BabySignInfoPresenter extends BasePresenter<BabyDetailSignInfoView> {

    public void loadBabySignInfo(int id){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getBabySignInfo(id), BabyDetailSignInfoModule.class),
                new ApiCallback<BabyDetailSignInfoModule>() {
                    @Override
                    public void onSuccess(BabyDetailSignInfoModule result, String msg) {
                        // Skips the call when the view is gone or the reply carried no module.
                        if(getView() != null && result != null){
                            getView().showSignInfo(result);
                        }
                    }

                    // The error handler does nothing, so on failure the view gets no callback and
                    // keeps its current content.
                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
