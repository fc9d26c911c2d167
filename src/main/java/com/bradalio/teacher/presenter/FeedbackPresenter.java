/*
 * Fetches a page of teacher feedback for one student and hands it to TeacherFeedBackView; the
 * request URL is built from the student id, page and page size.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.TeacherFeedbackModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.feedback.TeacherFeedBackView;

public class FeedbackPresenter extends BasePresenter<TeacherFeedBackView> {

    // 反馈信息
    public void loadFeedback(int classId, int studentId, int page, int pageSize) {
        GetNormalRequest request = new GetNormalRequest(Url.getFeedback(studentId, page, pageSize), TeacherFeedbackModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<TeacherFeedbackModule>() {
            @Override
            public void onSuccess(TeacherFeedbackModule response, String tag) {
                // Returns early on a null response or a missing view, so showTeacherFeedback
                // always gets a non-null module.
                if (response == null || getView() == null) return;
                getView().showTeacherFeedback(response);
            }
            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    // Concatenating with "" turns a null message into the text "null" instead of
                    // passing null to showToast.
                    getView().showToast("" + message);
                }
            }
        });
    }
}
