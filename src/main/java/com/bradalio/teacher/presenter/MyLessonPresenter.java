/*
 * Loads the teacher's lessons for one date and hands the result to the view; failures are ignored.
 */
package com.bradalio.teacher.presenter;

import android.util.Log;

import com.talrator.net.http.callback.ApiCallback;
import com.talrator.net.impl.ApiClient;
import com.bradalio.teacher.module.Iml.MyLessonModule;
import com.bradalio.teacher.module.Url;
import com.bradalio.teacher.module.http.GetNormalRequest;
import com.bradalio.teacher.ui.my_lesson.MyLessonView;

public class MyLessonPresenter extends BasePresenter<MyLessonView> {

    public void loadClassLessons(final String date) {
        // Url.getClassLessonList builds the URL from date. The URL is rebuilt for logging on
        // success, which is why date is final: the callback captures it.
        ApiClient.getInstance().execute(new GetNormalRequest(Url.getClassLessonList(date), MyLessonModule.class),
                new ApiCallback<MyLessonModule>() {
                    @Override
                    public void onSuccess(MyLessonModule data, String msg) {
                        if (getView() != null && data != null) {
                            getView().showMyLessons(data);
                            Log.i("TAG",Url.getClassLessonList(date));
                        }
                    }


                    @Override
                    public void onFailure(int errCode, String errMsg) {

                    }
                });

    }

}
