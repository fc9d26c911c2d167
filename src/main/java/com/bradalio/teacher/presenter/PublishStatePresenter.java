/*
 * Requests one page of published posts and shows it in the view; Url.myPublishState puts page and
 * pageSize into the URL.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.personal_center.MyPublishView;

public class PublishStatePresenter extends BasePresenter<MyPublishView> {

    public void loadPublishState(int page, int pageSize) {
        ApiClient.getInstance().execute(new GetNormalRequest(Url.myPublishState(page,pageSize),DynamicModule.class),
                new ApiCallback<DynamicModule>() {
                    @Override
                    public void onSuccess(DynamicModule data, String msg) {
                      // Unlike the other loaders here, data is not null-checked before
                      // showPublishList, and failures are ignored.
                      if (getView()!=null){
                          getView().showPublishList(data);
                      }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {

                    }
                });
    }
}
