package com.bradalio.teacher.ui.my_lesson;

import com.bradalio.teacher.module.Iml.SignClassStudentListModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * View contract for the add-student screen: show the roster, and report a successful add.
 */
public interface AddStudentView extends MvpView {
    void showSignList(SignClassStudentListModule signStudentListModule);
    void onAddSuccess( );

}
