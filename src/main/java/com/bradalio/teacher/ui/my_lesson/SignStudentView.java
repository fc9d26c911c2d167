package com.bradalio.teacher.ui.my_lesson;

import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Callbacks for signing students: list loaded, row status changed, submission done, request
 * finished.
 */
public interface SignStudentView extends MvpView {

    void showSignList(SignClassStudentListModule signlesson);

    void onSignStatusChanged(int position, int state);

    void onSignSubmitted();

    void onRequestFinished();
}
