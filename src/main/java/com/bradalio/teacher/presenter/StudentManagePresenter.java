/*
 * Loads student lists for one class from three paged endpoints (feedback, detail and health), plus
 * the class-room list. Each loader builds its URL with a Url helper and passes non-null results to
 * the matching view method. On failure, each one shows the server message as a toast.
 * loadStudentDetails and loadStudentDetailsById request the same detail URL; the second also
 * passes classId along with the data to showStudentDetailAt.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.module.Iml.MyStudentDetailModule;
import com.bradalio.teacher.module.Iml.MyStudentFeedModule;
import com.bradalio.teacher.module.Iml.MyStudentHealthModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.student_manage.StudentDetailView;

public class StudentManagePresenter extends
        BasePresenter<StudentDetailView> {


    /**
     * classId and page are final so the success callback can rebuild the same URL for logging.
     */
    public void loadFeedbackStudents(final int classId, final int page, int pageSize) {

        ApiClient.getInstance().execute(new GetNormalRequest(Url.getFeedStudentBackList(classId, page, pageSize), MyStudentFeedModule.class),
                new ApiCallback<MyStudentFeedModule>() {
                    @Override
                    public void onSuccess(MyStudentFeedModule data, String msg) {
                        if (getView() != null && data != null) {
                            Log.i("TAG", "" + Url.getFeedStudentBackList(classId, page, pageSize));
                            getView().showStudentFeed(data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            // Concatenating with "" shows "null" when the message is null.
                            getView().showToast("" + msg);
                        }

                    }
                });
    }


    /**
     * Uses the same URL and response type as loadStudentDetailsById, but delivers to
     * showStudentDetail without the class id.
     */
    public void loadStudentDetails(int classId, final int page, int pageSize) {

        ApiClient.getInstance().execute(new GetNormalRequest(Url.getDetailStudentList(classId, page, pageSize), MyStudentDetailModule.class),
                new ApiCallback<MyStudentDetailModule>() {
                    @Override
                    public void onSuccess(MyStudentDetailModule data, String msg) {
                        if (getView() != null && data != null) {
                            getView().showStudentDetail(data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showToast("" + msg);
                        }
                    }
                });

    }


    public void loadStudentHealth(int classId, int page, int pageSize) {

        ApiClient.getInstance().execute(new GetNormalRequest(Url.getHealthStudentList(classId, page, pageSize), MyStudentHealthModule.class),
                new ApiCallback<MyStudentHealthModule>() {
                    @Override
                    public void onSuccess(MyStudentHealthModule data, String msg) {
                        if (getView() != null && data != null) {
                            getView().showStudentHealth(data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showToast("" + msg);
                        }


                    }
                });
    }

    /**
     * Each reply is tagged with its own request's classId. For example, calls for classes 3 and 5
     * each report their own id, whichever one finishes first.
     */
    public void loadStudentDetailsById(int classId, int page, int pageSize) {
        ApiClient.getInstance().execute(new GetNormalRequest(Url.getDetailStudentList(classId, page, pageSize), MyStudentDetailModule.class),
                new ApiCallback<MyStudentDetailModule>() {
                    @Override
                    public void onSuccess(MyStudentDetailModule data, String msg) {
                        if (getView() != null && data != null) {
                            getView().showStudentDetailAt(classId, data);
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showToast("" + msg);
                        }
                    }
                });
    }


    /**
     * Takes no class or page arguments and requests the fixed Url.CLASS_ROOM_LIST address.
     */
    public void loadClassRooms() {
        ApiClient.getInstance().execute(new GetNormalRequest(Url.CLASS_ROOM_LIST, MyClassRoomModule.class),
                new ApiCallback<MyClassRoomModule>() {
                    @Override
                    public void onSuccess(MyClassRoomModule data, String msg) {
                        if (getView() != null) {
                            // Delivery also needs getClassX() to be non-null, so a reply without
                            // it leaves the view unchanged.
                            if (data.getClassX() != null) {
                                getView().showClassRoom(data);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String msg) {
                        if (getView() != null) {
                            getView().showToast("" + msg);
                        }
                    }
                });
    }

}
