package com.bradalio.teacher.ui.pickup;

import com.bradalio.teacher.module.Iml.AttendanceModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Contract for the attendance screen: the full data, a student's new status once it is saved, and
 * the error message when it is not.
 */
public interface AttendanceView extends MvpView {
    void showAttendance(AttendanceModule module);
    void showCounts(int status, int studentId);
    void showUpdateError(String message);
}
