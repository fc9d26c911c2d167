/*
 * Backs the add-student screen. It loads the students who can be added to a class on a given day,
 * packs the chosen ids with the date and class into a parameter map, and posts that map to add
 * them. buildStudentParams must run first, because it produces the map that submitStudents sends.
 * Each network callback re-checks getView() before use, so a null view simply drops the result.
 */
package com.bradalio.teacher.presenter;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.CommonModule;
import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.module.http.PostNormalRequest;
import com.bradalio.teacher.ui.my_lesson.AddStudentView;

import java.util.HashMap;

public class AddStudentPresenter extends BasePresenter<AddStudentView> {

    /**
     * 构建添加学员请求参数
     *
     * @param studentsId 待添加学员ID拼接的字符串
     * @param date       签到当天日期
     * @param classId    班级ID
     */
    public HashMap<String, Object> buildStudentParams(String studentsId, String date, int classId) {
        // The keys must match what the add-student endpoint reads. classId is boxed as an Integer,
        // while studentsId stays the caller's joined string, with no splitting or checking here.
        HashMap<String, Object> params = new HashMap<>();
        params.put("studentsId", studentsId);
        params.put("date", date);
        params.put("classId", classId);
        return params;
    }

    /**
     * 提交添加的学员
     */
    public void submitStudents(HashMap<String, Object> params) {
        PostNormalRequest request = new PostNormalRequest(Url.addClassStudent(), params, CommonModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule response, String tag) {
                if (getView() != null) {
                    getView().onAddSuccess();
                }
            }

            // A failed post is dropped, so the view gets neither onAddSuccess nor an error
            // message.
            @Override
            public void onFailure(int errorCode, String message) {

            }
        });
    }

    /**
     * 网络请求：签到列表
     */
    public void loadStudentList(int classId, String date) {
        GetNormalRequest request = new GetNormalRequest(Url.getAddStudent(classId, date), SignClassStudentListModule.class);
        ApiClient.getInstance().execute(request, new ApiCallback<SignClassStudentListModule>() {
            @Override
            public void onSuccess(SignClassStudentListModule module, String tag) {
                // A null module or a missing view skips showSignList, and a failure below is
                // likewise silent.
                if (getView() != null && module != null) {
                    getView().showSignList(module);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }
}
