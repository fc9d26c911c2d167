package com.bradalio.teacher.ui.my_lesson;

import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Callbacks for signing students: list loaded, added student deleted, submission done, request
 * finished.
 */
public interface SignStudentView extends MvpView {

    void showSignList(SignClassStudentListModule signlesson);

    void onStudentDeleted(int position, int studentId);

    void onSignSubmitted();

    void onRequestFinished();
}
