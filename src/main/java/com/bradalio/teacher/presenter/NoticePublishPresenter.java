/*
 * Publishes a class notice. buildNoticeParams packs the content, class id and title into a map,
 * and publishNotice posts it to Url.publishNotice, then reports success or failure to
 * PublishNoticeView.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.class_notice.PublishNoticeView;

import java.util.HashMap;

public class NoticePublishPresenter extends BasePresenter<PublishNoticeView> {

    /**
     * 构建发布通知请求参数
     *
     * @param content 通知内容
     * @param classId 班级ID
     * @param title   标题
     */
    public HashMap<String, Object> buildNoticeParams(String content, String classId, String title) {
        // classId is a String here, unlike the int class ids in the other presenters, so it is
        // sent exactly as the caller formats it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", content);
        params.put("classId", classId);
        params.put("title", title);
        return params;
    }

    /**
     * 网络请求：发布通知
     */
    public void publishNotice(HashMap<String, Object> params) {
        PostNormalRequest request = new PostNormalRequest(Url.publishNotice, params, CommonModule.class);
        // The callback is typed Object, so the parsed CommonModule is never inspected; reaching
        // onSuccess is itself the signal.
        ApiClient.getInstance().execute(request, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object response, String tag) {
                if (getView() != null) {
                    getView().onPublishSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    // Failure dismisses the progress indicator before showing the toast; on
                    // success, dismissing it is left to onPublishSuccess.
                    getView().dismissProgress();
                    getView().showToast("" + message);
                }
            }
        });
    }

}
