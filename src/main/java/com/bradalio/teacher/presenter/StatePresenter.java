/*
 * Backs the dynamic detail screen. It loads a topic's detail and its paged comments, likes the
 * topic, posts and deletes comments, and deletes the topic itself. The builders create the maps
 * that likeTopic and postComment post, while the delete calls put the id in the URL and send an
 * empty map. Each outcome reaches StateDetailView through callbacks guarded by a getView() null
 * check, and several successes show a toast before the follow-up view call.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommentModule;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.DynamicDetailModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.state.StateDetailView;

import java.util.HashMap;

public class StatePresenter extends BasePresenter<StateDetailView> {

    /**
     * 构建点赞请求参数
     *
     * @param tid 动态id
     * @param uid 学校id
     * @param uid_type 学校身份认证
     */
    public HashMap<String, Object> buildLikeParams(int tid, int uid, int uid_type) {
        // These are identical keys to DynamicListPresenter.buildLikeParams, and both maps go to
        // Url.SEND_LIKE.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        params.put("uid", uid);
        params.put("uid_type", uid_type);
        return params;
    }

    /**
     * 网络请求：点赞
     *
     * @param params 请求参数
     */
    public void likeTopic(HashMap<String, Object> params) {
        PostNormalRequest request = new PostNormalRequest(Url.SEND_LIKE, params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().showLiked();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Unlike the list screen, the raw error code is toasted as text before
                // onLikeFailed, so a code of 500 appears as "500".
                if (getView() != null) {
                    getView().showToast(errorCode + "");
                    getView().onLikeFailed(errorCode);
                }
            }
        });
    }

    /**
     * 构建发布评论请求参数
     *
     * @param content 评论内容
     * @param uid 用户id
     * @param uid_type 用户身份
     * @param target_comment_id 评论ID
     * @param topic_id 动态ID
     */
    public HashMap<String, Object> buildCommentParams(String content, int uid, int uid_type, int target_comment_id, int topic_id) {
        // The parameter names differ from the wire keys: content goes out as comment, uid and
        // uid_type gain a comment_ prefix, target_comment_id becomes ref_cid, and topic_id becomes
        // tid.
        HashMap<String, Object> params = new HashMap<>();
        params.put("comment", content);
        params.put("comment_uid", uid);
        params.put("comment_uid_type", uid_type);
        params.put("ref_cid", target_comment_id);
        params.put("tid", topic_id);
        return params;
    }

    /**
     * 网络请求：发布评论
     *
     * @param params 请求参数
     */
    public void postComment(HashMap<String, Object> params) {
        PostNormalRequest request = new PostNormalRequest(Url.NEW_COMMENT, params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                // A fixed success toast precedes onCommentPosted. On failure, a fixed message is
                // shown instead of the server's own text.
                if (getView() != null) {
                    getView().showToast("评论成功");
                    getView().onCommentPosted();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast("评论失败");
                }
            }
        });
    }

    /**
     * 网络请求：获取评论列表
     *
     * @param tid 动态ID
     * @param page 页数
     * @param pageSize 数量
     */
    public void loadComments(int tid, int page, int pageSize) {
        GetNormalRequest request = new GetNormalRequest(Url.getComment(tid, page, pageSize), CommentModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommentModule>() {
            @Override
            public void onSuccess(CommentModule response, String tag) {
                // The response goes to showComments without a null check, so the view has to cope
                // with a null module.
                if (getView() != null) {
                    getView().showComments(response);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }

    // 删除评论
    public void deleteComment(String commentId) {
        // An empty map is sent as the body because the comment id travels in the URL. On success,
        // the callback's tag, not a fixed text, is shown as the toast.
        PostNormalRequest request = new PostNormalRequest(Url.deleteComment(commentId), new HashMap<String, Object>(), CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().showToast(tag);
                    getView().onCommentDeleted();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }

    // 删除状态
    public void deleteState(int topicId) {
        // This follows the same pattern as deleteComment, keyed by topic id. A failed delete is
        // silent, so the view stays on the topic without a message.
        PostNormalRequest request = new PostNormalRequest(Url.deleteState(topicId), new HashMap<String, Object>(), CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().showToast("删除成功");
                    getView().onStateDeleted();
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    // 网络请求：获取详情
    public void loadDynamicDetail(final String topicId) {
        // topicId is final so the callback can rebuild the same URL for its log line after
        // showDetail.
        GetNormalRequest request = new GetNormalRequest(Url.getDynamicDetail(topicId), DynamicDetailModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<DynamicDetailModule>() {
            @Override
            public void onSuccess(DynamicDetailModule response, String tag) {
                if (getView() != null) {
                    getView().showDetail(response);
                    Log.i("TAG", "-" + Url.getDynamicDetail(topicId));
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Failure both toasts the message and calls onDetailFailed, so the view learns
                // that the detail will not arrive.
                if (getView() != null) {
                    getView().showToast(message);
                    getView().onDetailFailed();
                }
            }
        });
    }
}
