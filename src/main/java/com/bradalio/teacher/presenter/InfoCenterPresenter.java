/*
 * Drives the message center: loads messages page by page for a type, marks or deletes single
 * messages, and fetches the unread summary, each through ApiClient with results going to
 * InfoCenterView. Every success callback checks the view first, and every error handler is empty,
 * so failures leave the screen unchanged and produce no message.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.InfoCenterModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.personal_center.InfoCenterView;

public class InfoCenterPresenter extends BasePresenter<InfoCenterView> {

    /**
     * 一页一页的加载信息
     */
    public void loadInfoCenter(int type, int page, int pageSize){
        // type, page and pageSize all go into the URL built by Url.getInfoCenter; no paging state
        // is kept here, so the caller picks each page.
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getInfoCenter(type,page,pageSize), InfoCenterModule.class),
                new ApiCallback<InfoCenterModule>() {
                    @Override
                    public void onSuccess(InfoCenterModule result, String msg) {
                        // Null replies are dropped, so showInfoCenter only sees a parsed module.
                        if(getView() != null && result != null){
                            getView().showInfoCenter(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }


    /**
     * 已读
     */
    public void markRead(int infoId){
        // Sends a POST with no body map; the view is told through onInfoRead without the infoId,
        // so it must know which item it marked.
        ApiClient.getInstance().send(
                new PostNormalRequest<>(Url.getReadInfo(infoId), null, CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null){
                            getView().onInfoRead();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }


    /**
     * 获取未读信息
     */
    public void loadUnreadInfo(){
        // Uses the fixed NOT_READ_INFO URL, the same endpoint UnreadInfoPresenter calls for the
        // main screen.
        ApiClient.getInstance().send(
                new GetNormalRequest<NotReadInfoModule>(Url.NOT_READ_INFO, NotReadInfoModule.class),
                new ApiCallback<NotReadInfoModule>() {
                    @Override
                    public void onSuccess(NotReadInfoModule result, String msg) {
                        if(getView() != null && result != null){
                            getView().showNotReadInfo(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }


    /**
     * 删除一个信息
     */
    public void deleteInfo(int infoId){
        // Posts to the delete URL; the callback is typed Object, so the reply is not read and
        // success just triggers onInfoDeleted.
        ApiClient.getInstance().send(
                new PostNormalRequest<>(Url.getDeleteInfo(infoId),null, CommonModule.class),
                new ApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                        if(getView() != null){
                            getView().onInfoDeleted();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

}
