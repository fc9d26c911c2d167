/*
 * Loads one page of a student's past temperature readings and passes it to HistoryTemperatureView.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.HistoryTemperatureModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.health.HistoryTemperatureView;

public class TemperaturePresenter extends BasePresenter<HistoryTemperatureView> {

    /**
     * 加载某个学生的历史 体温数据
     */
    public void loadTemperatureHistory(int studentId, int page, int pageSize){
        // studentId, page and pageSize only build the URL; no paging state is kept here, so the
        // caller chooses each page.
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getHistoryTemperature(studentId,page,pageSize),
                        HistoryTemperatureModule.class),
                new ApiCallback<HistoryTemperatureModule>() {
                    @Override
                    public void onSuccess(HistoryTemperatureModule result, String msg) {
                        if(getView() != null){
                            // The reply reaches showHistory even when null, and failures produce
                            // no callback.
                            getView().showHistory(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }
}
