/*
 * Fetches the unread message summary for the main screen and passes it to MainView.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.main.MainView;

public class UnreadInfoPresenter extends BasePresenter<MainView> {

    /**
     * 主页面获取未读信息
     */
    public void loadUnreadInfo(){
        // Same NOT_READ_INFO endpoint as InfoCenterPresenter.loadUnreadInfo, but delivered to
        // showUnreadInfo of the main view.
        ApiClient.getInstance().send(
                new GetNormalRequest<NotReadInfoModule>(Url.NOT_READ_INFO, NotReadInfoModule.class),
                new ApiCallback<NotReadInfoModule>() {
                    @Override
                    public void onSuccess(NotReadInfoModule result, String msg) {
                        // Null replies are dropped and errors are ignored, so on failure the main
                        // view keeps what it already shows.
                        if(getView() != null && result != null){
                            getView().showUnreadInfo(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
