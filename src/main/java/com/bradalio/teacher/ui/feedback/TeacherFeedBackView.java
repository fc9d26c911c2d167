/*
 * Screen contract through which the loaded teacher feedback model is handed to the view.
 */
package com.bradalio.teacher.ui.feedback;

import com.bradalio.teacher.module.Iml.TeacherFeedbackModule;
import com.bradalio.teacher.ui.MvpView;

public interface TeacherFeedBackView extends MvpView {
    void showTeacherFeedback(TeacherFeedbackModule teacherFeedbackModule);
}
