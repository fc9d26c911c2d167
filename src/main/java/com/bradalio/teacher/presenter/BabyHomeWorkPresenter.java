/*
 * Loads a student's paged homework list and deletes single homework entries, passing each server
 * answer to the attached HomeWorkView. Both calls go through the shared ApiClient with a
 * GetNormalRequest, and the delete overrides the request method to DELETE. Every callback first
 * checks that a view is attached, so a result that arrives after the screen has gone is dropped.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.HomeWorkModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.homework.HomeWorkView;

/**
 * 学生作业列表 and deleting one homework.
 */
public class BabyHomeWorkPresenter extends BasePresenter<HomeWorkView> {

    public void loadHomeWork(int studentId, int page, int pageSize) {
        ApiClient.getInstance().execute(new GetNormalRequest(Url.homeworklist(studentId, page, pageSize), HomeWorkModule.class),
                new ApiCallback<HomeWorkModule>() {
                    @Override
                    public void onSuccess(HomeWorkModule data, String msg) {
                        // A success with a null body is ignored, so the view keeps what it showed
                        // before.
                        if (getView() != null && data != null) {
                            getView().showHomeWork(data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            // Concatenating with an empty string turns a null message into the
                            // text "null", so showToast is never handed null.
                            getView().showToast("" + msg);
                        }
                    }
                });
    }

    public void deleteHomeWork(int homeWorkId) {
        // An anonymous subclass keeps GetNormalRequest's URL and response type but switches the
        // HTTP verb to DELETE.
        GetNormalRequest request = new GetNormalRequest(Url.deleteHomeWork(homeWorkId), CommonModule.class) {
            @Override
            public RequestMethod getRequestMethod() {
                return RequestMethod.DELETE;
            }
        };
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                // The response body is not inspected: any success counts as the entry being
                // deleted.
                if (getView() != null) {
                    getView().onHomeWorkDeleted();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView() != null) {
                    getView().showToast("" + msg);
                }
            }
        });
    }
}
