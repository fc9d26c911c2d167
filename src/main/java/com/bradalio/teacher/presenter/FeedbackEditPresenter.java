/*
 * Creates and edits a student's behaviour feedback. buildFeedbackParams packs the text and two
 * scores. submitFeedback POSTs that map for a class and student, and updateFeedback PUTs it for an
 * existing record. Each call shows a fixed success or failure text and, on success, asks the
 * attached FeedBackListView to refresh. The server's msg is not used anywhere in this class.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.feedback.FeedBackListView;

import java.util.HashMap;

public class FeedbackEditPresenter extends BasePresenter<FeedBackListView> {

    /**
     * classId and studentId pick the target only through the URL, while params is the request
     * body.
     */
    public void submitFeedback(HashMap<String, Object> params, int classId, int studentId){

        ApiClient.getInstance().execute(new PostNormalRequest(Url.getpostFeedback(classId, studentId), params, CommonModule.class),
                new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {

                if (getView()!=null) {
                    getView().showToast("反馈成功");
                    getView().refresh();
                }
            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView()!=null){
                    getView().showToast("反馈失败");
                }
            }
        });


    }

    /**
     * behId picks the record to overwrite through the URL. The body has the same shape as for a
     * new feedback.
     */
    public void updateFeedback(HashMap<String, Object> params, int behId){
        ApiClient.getInstance().execute(new PutNormalRequest(Url.getUpDateFeedBack(behId), params, CommonModule.class), new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {

                if (getView()!= null){
                    getView().showToast("修改反馈成功");
                    getView().refresh();
                }

            }

            @Override
            public void onFailure(int errCode, String msg) {
                if (getView() != null){
                    getView().showToast("修改反馈失败");
                }

            }
        });

    }
    public HashMap<String, Object> buildFeedbackParams(String content, float behavioralExpression, float jobPerformance) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        // The scores stay floats, boxed as Float, so a rating of 3.5 reaches the request as 3.5
        // rather than a rounded number.
        params.put("behavioralExpression", behavioralExpression);
        params.put("jobPerformance", jobPerformance);
        return params;
    }
}
