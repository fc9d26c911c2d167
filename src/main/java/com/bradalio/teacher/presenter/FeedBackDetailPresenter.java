/*
 * Drives the feedback detail screen through ApiClient.send. It fetches one feedback item and a
 * page of its replies with GET, posts a new reply with POST and removes a reply with PUT. Results
 * reach FeedBackDetailView only while a view is attached. buildReplyParams produces the map that
 * postReply sends. Failures of the detail, list and delete calls reach no view method, while a
 * failed reply post is shown to the user as a toast.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.FeedBackDetailModule;
import com.bradalio.teacher.module.Iml.FeedBackReplyListModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.feedback.FeedBackDetailView;

import java.util.HashMap;

public class FeedBackDetailPresenter extends BasePresenter<FeedBackDetailView> {

    public void loadFeedBackDetail(final int feedbackId){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getFeedBackDetail(feedbackId), FeedBackDetailModule.class),
                new ApiCallback<FeedBackDetailModule>() {
                    @Override
                    public void onSuccess(FeedBackDetailModule result, String msg) {
                        // The URL is rebuilt from feedbackId only for logging. The anonymous
                        // callback captures feedbackId, which is why the parameter is final.
                        Log.i("TAG", ""+Url.getFeedBackDetail(feedbackId));
                        if(getView() != null && result != null){
                            getView().showDetail(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

    /**
     * page and pageSize go straight into the URL, with no range check here.
     */
    public void loadReplyList(int feedbackId, int page, int pageSize){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getFeedBackReplyList(feedbackId,page,pageSize), FeedBackReplyListModule.class),
                new ApiCallback<FeedBackReplyListModule>() {
                    @Override
                    public void onSuccess(FeedBackReplyListModule result, String msg) {
                        if(getView() != null && result != null){
                            getView().showReplyList(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

    /**
     * The URL is fixed, so the feedback the reply belongs to is carried only by the fid entry in
     * params.
     */
    public void postReply(HashMap<String, Object> params){
        ApiClient.getInstance().send(
                new PostNormalRequest<>(Url.FeedbackReply, params, CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null){
                            // The success text is fixed here, and the server's msg is not shown.
                            getView().showToast("评论成功");
                            getView().onReplyPosted();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            // Unlike the success path, the failure path shows the server's own
                            // message.
                            getView().showToast(msg);
                        }
                    }
                }
        );
    }

    /**
     * 要传的参数
     */
    public HashMap<String, Object> buildReplyParams(String comment, int refCid, int fid){
        // HashMap accepts a null comment as a value. refCid and fid are boxed to Integer, so the
        // map carries numbers rather than strings.
        HashMap<String, Object> params = new HashMap<>();
        params.put("comment", comment);
        params.put("refCid", refCid);
        params.put("fid", fid);
        return params;
    }

    /** 删除我的跟帖
     */
    public void deleteReply(final int replyId){
        // The reply is removed with a PUT that has a null body, sent to a URL built from the reply
        // id, rather than with an HTTP DELETE.
        ApiClient.getInstance().send(
                new PutNormalRequest<>(Url.getDeleteFeedbackReply(replyId),null, CommonModule.class),
                new ApiCallback<CommonModule>() {

                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null){
                            // The callback captures replyId, which is why the parameter is
                            // declared final.
                            Log.i("TAG", ""+replyId);
                            getView().showToast("删除成功");
                            getView().onReplyDeleted();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                }
        );
    }

}
