/*
 * Serves the dynamics feed. It pages through the topic list, sends likes, and fetches user info
 * from Url.USER. buildLikeParams produces the map that likeTopic posts to Url.SEND_LIKE. Each
 * result reaches StateListView only when getView() is non-null.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.state.StateListView;

import java.util.HashMap;

public class DynamicListPresenter extends BasePresenter<StateListView> {

    /**
     * 网络请求：获取动态列表
     *
     * @param page     页数
     * @param pagesize 数量
     */
    public void loadStateList(int page, int pagesize) {
        // page and pagesize go straight into the URL. The list is passed to showDynamics without a
        // null check, unlike in loadUserInfo, and a failure leaves the shown list as it was.
        GetNormalRequest request = new GetNormalRequest(Url.getStateList(page, pagesize), DynamicModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<DynamicModule>() {
            @Override
            public void onSuccess(DynamicModule list, String tag) {
                if (getView() != null) {
                    getView().showDynamics(list);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    /**
     * 构建点赞请求参数
     *
     * @param tid      动态id
     * @param uid      学校id
     * @param uid_type 学校身份认证
     */
    public HashMap<String, Object> buildLikeParams(int tid, int uid, int uid_type) {
        // These are the same three keys as StatePresenter.buildLikeParams, which posts to the same
        // endpoint, so the two must change together if the server's fields change.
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

            // Only the error code reaches the view here, with no toast, so onLikeFailed alone
            // decides what the user sees.
            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().onLikeFailed(errorCode);
                }
            }
        });
    }

    /**
     * 网络请求 : 显示个人信息
     *
     */
    public void loadUserInfo() {
        GetNormalRequest request = new GetNormalRequest(Url.USER, MyUserModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<MyUserModule>() {
            @Override
            public void onSuccess(MyUserModule response, String tag) {
                // A null response is dropped quietly, while a network failure shows its message as
                // a toast.
                if (getView() != null && response != null) {
                    getView().showUser(response);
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
}
