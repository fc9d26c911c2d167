/*
 * Submits reward or penalty points for students and lists one student's point records, reporting
 * to IntegralDetailView. buildPointsParams produces a map in the shape submitPoints posts, and the
 * caller passes it in together with its own operationId.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.PointsModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.integral.IntegralDetailView;

import java.util.HashMap;

public class PointsPresenter extends BasePresenter<IntegralDetailView> {


    /**
     * 提交奖惩
     */
    public void submitPoints(HashMap<String, Object> params, final int operationId){
        ApiClient.getInstance().send(
                new PostNormalRequest<>(Url.BONUS_POINTS, params,
                        CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if (getView() != null) {
                            getView().onOperationSuccess(operationId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (getView() != null) {
                            // On failure the view gets both a toast with the server message and
                            // the failure callback.
                            getView().showToast(msg);
                            getView().onOperationFailed(operationId);
                        }
                    }
                }
        );
    }


    /**
     * 查看一个学生的所有奖惩
     */
    public void loadPointsList(int studentId){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getBonusPointsList(studentId), PointsModule.class),
                new ApiCallback<PointsModule>() {
                    @Override
                    public void onSuccess(PointsModule result, String msg) {
                        // The result reaches showPoints even when null; errors are ignored.
                        if(getView() != null){
                            getView().showPoints(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

    /**
     * 返回奖惩请求的参数
     */
    public HashMap<String, Object> buildPointsParams(int studentId,int type, int count, String remark){
        // Builds a fresh map per call with the keys studentId, type, count and remark; for example
        // (7, 1, 2, null) gives a map whose remark entry is null, since HashMap accepts null
        // values.
        HashMap<String,Object> params = new HashMap<>();
        params.put("studentId",studentId);
        params.put("type",type);
        params.put("count",count);
        params.put("remark",remark);
        return params;
    }

}
