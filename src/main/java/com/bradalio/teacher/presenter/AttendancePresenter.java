/*
 * Fetches one page of a class's attendance for a date and sends status changes for single
 * students, passing replies to the attached AttendanceView. Both requests go through the shared
 * ApiClient. Each callback checks getView() first, because the view may have been detached or
 * reclaimed before the reply arrives.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.AttendanceModule;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.pickup.AttendanceView;

public class AttendancePresenter extends BasePresenter<AttendanceView> {

    public void loadAttendance(final int classId, String date, int page, int pageSize){
        ApiClient.getInstance().send(
                new GetNormalRequest<>(Url.getAttendance(classId,date,page,pageSize), AttendanceModule.class),
                new ApiCallback<AttendanceModule>() {
                    @Override
                    public void onSuccess(AttendanceModule result, String msg) {
                        // A null result is dropped, so the view only receives a parsed module.
                        if(getView() != null && result != null){
                            getView().showAttendance(result);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            // Concatenating with an empty string always gives a non-null text; a
                            // null msg shows as the text "null".
                            getView().showToast(""+msg);
                        }
                    }
                }
        );
    }

    /**
     * status and studentId are final so the success callback can hand the same values back to the
     * view, letting it adjust its counts for that student without another load.
     */
    public void updateAttendanceStatus(final int status,int arrangeId, final int studentId, String date){
        Log.i("TAG", "Click");
        ApiClient.getInstance().send(
                new PutNormalRequest<>(Url.ATTENDANCE_STATUS(status,arrangeId,studentId,date),null, CommonModule.class),
                new ApiCallback<CommonModule>() {
                    @Override
                    public void onSuccess(CommonModule result, String msg) {
                        if(getView() != null){
                            getView().showCounts(status,studentId);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if(getView() != null){
                            // Failure both toasts the message and calls showUpdateError, so the
                            // view gets a separate signal beside the toast.
                            getView().showToast(msg);
                            getView().showUpdateError(msg);
                        }
                    }
                }
        );
    }
}
