/*
 * Drives the class attendance screen. It fetches the sign-in list for a date, class and lesson,
 * submits the attendance tally, and removes a student who was added to the class. The builders
 * turn loose values into parameter maps that the submit and delete calls send, so callers build
 * first and then submit. Results flow back only through SignStudentView callbacks, each guarded by
 * a getView() null check.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.module.http.PutNormalRequest;
import com.bradalio.teacher.ui.my_lesson.SignStudentView;

import java.util.HashMap;

public class ClassAttendancePresenter extends BasePresenter<SignStudentView> {

    /**
     * 构建签到状态检查请求参数
     *
     * @param date      签到日期
     * @param classId   班级ID
     * @param studentId 学生ID
     */
    public HashMap<String, Object> buildSignParams(String date, int classId, int studentId) {
        // Only three keys are set here: classId and studentId are boxed as Integers, and date is
        // passed through exactly as given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", date);
        params.put("classId", classId);
        params.put("studentId", studentId);
        return params;
    }

    /**
     * 构建提交考勤请求参数
     *
     * @param states           考勤状态
     * @param totalNumber      该班级所有成员
     * @param signNumber       签到成员
     * @param leaveNumber      请假成员
     * @param absentNumber     缺勤成员
     * @param classTimeId      考勤课程ID
     * @param classId          班级ID
     * @param classHour        课时
     * @param courseMode       课程模式
     * @param date             当前签到时间
     */
    public HashMap<String, Object> buildAttendanceParams(String studentId, String states, int totalNumber, int signNumber,
                                                         int leaveNumber, int absentNumber, int classTimeId, int classId,
                                                         float classHour, int courseMode, String date) {
        // Each argument is stored under a key of the same name, so the key strings, not the
        // parameter names, define the wire format. classHour goes in as a Float and the counts as
        // Integers. The counts are stored as given, and nothing here relates them to totalNumber.
        HashMap<String, Object> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("states", states);
        params.put("totalNumber", totalNumber);
        params.put("signNumber", signNumber);
        params.put("leaveNumber", leaveNumber);
        params.put("absentNumber", absentNumber);
        params.put("classTimeId",classTimeId);
        params.put("classId", classId);
        params.put("classHour", classHour);
        params.put("courseMode", courseMode);
        params.put("date", date);
        return params;
    }

    /**
     * 提交考勤信息
     *
     * @param params 考勤参数
     */
    public void submitAttendance(HashMap<String, Object> params) {
        PostNormalRequest request = new PostNormalRequest(Url.sendSave(), params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().onSignSubmitted();
                }
            }
            // On failure the view shows the server message and also gets onRequestFinished, so it
            // can end its busy state. On success only onSignSubmitted is called, so any such
            // clean-up there is the view's job.
            @Override
            public void onFailure(int errorCode, String message) {
                if (getView() != null) {
                    getView().showToast(message);
                    getView().onRequestFinished();
                }
            }
        });
    }

    /**
     * 网络请求：签到列表
     *
     * @param date      签到日期
     * @param classId   班级ID
     * @param classTimeId 考勤课程ID
     */
    public void loadSignList(String date, int classId, int classTimeId) {
        GetNormalRequest request = new GetNormalRequest(Url.getClassStudentSignList(date, classId, classTimeId), SignClassStudentListModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<SignClassStudentListModule>() {
            @Override
            public void onSuccess(SignClassStudentListModule module, String tag) {
                // A null module is not forwarded, so showSignList never receives null from this
                // path; network failures are ignored.
                if (getView() != null && module != null) {
                    getView().showSignList(module);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

    /**
     * position and studentId are captured as finals and handed back unchanged in onStudentDeleted,
     * so the view can remove the right row even though the response says nothing about it. The PUT
     * goes to the fixed Url.deleteStudent address with the caller's map as its body.
     */
    public void deleteAddedStudent(HashMap<String, Object> params, final int position, final int studentId) {
        PutNormalRequest request = new PutNormalRequest(Url.deleteStudent, params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().onStudentDeleted(position, studentId);
                }
            }

            // A failed delete leaves the view untouched, so the row stays in place with no
            // message.
            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }
}
