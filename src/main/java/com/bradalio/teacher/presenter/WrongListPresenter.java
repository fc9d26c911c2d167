/*
 * Loads the subject list and pages of a student's wrong answers, passing each reply to
 * WrongListView. Both are GET requests whose error handlers stay silent, and replies reach the
 * view even when null.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.SubjectModule;
import com.bradalio.teacher.module.Iml.WrongListModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.error_manager.WrongListView;

public class WrongListPresenter extends BasePresenter<WrongListView> {

    public void loadSubjects(int id){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.SUBJECT, SubjectModule.class),
                new ApiCallback<SubjectModule>() {
                    @Override
                    public void onSuccess(SubjectModule result, String msg) {
                        if(getView() != null){
                            getView().showSubjects(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

    /**
     * 请求一页的错题
     */
    public void loadWrongList(int studentId, int subjectId,int page, int pageSize){
        // Url.getWrongList takes its arguments in a different order than this method: studentId,
        // page, pageSize, then subjectId, so a call (5, 2, 1, 20) asks for page 1 of size 20 for
        // student 5 and subject 2.
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getWrongList(studentId, page, pageSize, subjectId), WrongListModule.class),
                new ApiCallback<WrongListModule>() {
                    @Override
                    public void onSuccess(WrongListModule result, String msg) {
                        if(getView() != null){
                            // The page number is not passed back with the result, so the view must
                            // track which page it asked for and handle a null reply.
                            getView().showWrongList(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
