/*
 * Loads one student's record for BabyView and, in the same call, sends a second request to
 * SELECT_SCHOOL.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.BabyModule;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.my_student.BabyView;

public class StudentPresenter extends BasePresenter<BabyView>{

    public void loadStudent(int studentId){
        // The URL is BABY_INFO followed by "/" and the id; a null result is forwarded to showBaby
        // as is, and errors are ignored.
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.BABY_INFO + "/" + studentId,
                        BabyModule.class),
                new ApiCallback<BabyModule>() {
                    @Override
                    public void onSuccess(BabyModule result, String msg) {
                        if(getView() != null){
                            getView().showBaby(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );

        // This request is sent right after the first one, whatever that one's outcome, and takes
        // no input from this method's argument.
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.SELECT_SCHOOL,
                        CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
