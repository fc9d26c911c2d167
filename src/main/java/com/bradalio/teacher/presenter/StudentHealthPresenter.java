/*
 * Loads one student's record for the health management screen and hands it to HealthManageView.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.BabyModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.health.HealthManageView;

public class StudentHealthPresenter extends BasePresenter<HealthManageView> {

    public void loadStudentHealth(int studentId){
        // The URL is BABY_INFO plus "/" and the id, so studentId 42 ends in "/42";
        // StudentPresenter builds the same URL for BabyView.
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.BABY_INFO + "/" + studentId,
                        BabyModule.class),
                new ApiCallback<BabyModule>() {
                    @Override
                    public void onSuccess(BabyModule result, String msg) {
                        if(result != null && getView() != null){
                            getView().showHealth(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            // Errors show the server message as a toast, with null turning into
                            // the text "null".
                            getView().showToast(""+msg);
                        }
                    }
                }
        );
    }
}
