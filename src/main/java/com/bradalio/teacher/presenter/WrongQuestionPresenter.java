/*
 * Shows one wrong-answer record and deletes records by id, reporting through WrongDetailView. Both
 * requests go through ApiClient, and a failure of either shows the server message as a toast.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.WrongDetailModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.error_manager.WrongDetailView;

import java.util.HashMap;

public class WrongQuestionPresenter extends BasePresenter<WrongDetailView> {

    /**
     * Created once per presenter and sent as the body of every delete; nothing in this class adds
     * entries, so each delete posts an empty map.
     */
    private HashMap<String, Object> params = new HashMap<>();

    public void loadWrongDetail(int wrongId){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getWrongDetail(wrongId), WrongDetailModule.class),
                new ApiCallback<WrongDetailModule>() {
                    @Override
                    public void onSuccess(WrongDetailModule result, String msg) {
                        if(getView() != null){
                            // The detail is forwarded even when null.
                            getView().showWrongDetail(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            getView().showToast(msg);
                        }
                    }
                }
        );
    }

    /**
     * 删除一个错题
     */
    public void deleteWrong(int wrongId){
        // The wrongId travels in the URL from Url.getWrongDelete, not in the body.
        ApiClient.getInstance().send(
                new PostNormalRequest<>(Url.getWrongDelete(wrongId), params, CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null){
                            // onWrongDeleted carries no id, so the view must already know which
                            // record was removed.
                            getView().onWrongDeleted();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            getView().showToast(msg);
                        }
                    }
                }
        );
    }

}
