/*
 * Loads one notice by id and deletes notices, reporting each outcome to NoticeDetailView. Both
 * operations use GET requests through ApiClient, and neither error handler tells the view
 * anything.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.NoticeDetailModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.class_notice.NoticeDetailView;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailView>{

    /**
     * The id only shapes the URL; no state is kept between loads.
     */
    public void loadNoticeDetail(int id){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getNoticeDetail(id), NoticeDetailModule.class),
                new ApiCallback<NoticeDetailModule>() {
                    @Override
                    public void onSuccess(NoticeDetailModule result, String msg) {
                        if(getView() != null){
                            // A null result is forwarded as is, so showNoticeDetail must accept
                            // it.
                            getView().showNoticeDetail(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

    /**
     * Deletion is a GET to the URL from Url.getDeleteNotice; success calls onNoticeDeleted with no
     * id, so the view must already know which notice it removed.
     */
    public void deleteNotice(int id){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getDeleteNotice(id), CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null){
                            getView().onNoticeDeleted();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
