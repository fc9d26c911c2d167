/*
 * Requests the notice list for the given id and forwards the reply to ClassNoticeView.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.ClassNoticeModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.class_notice.ClassNoticeView;

public class ClassNoticePresenter extends BasePresenter<ClassNoticeView> {

    public void loadNotices(int id){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getNotice(id), ClassNoticeModule.class),
                new ApiCallback<ClassNoticeModule>() {
                    @Override
                    public void onSuccess(ClassNoticeModule result, String msg) {
                        // Only the view is checked here, so a null result is passed on and the
                        // view must handle it.
                        if(getView() != null){
                            getView().showClassNotices(result);
                        }
                    }

                    // Failures are swallowed; no toast or callback reaches the view.
                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
