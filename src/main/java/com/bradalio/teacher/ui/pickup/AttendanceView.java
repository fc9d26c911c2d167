package com.bradalio.teacher.ui.pickup;

import com.bradalio.teacher.module.Iml.AttendanceModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Contract for the attendance screen: the full data, the two counts in reaches-then-leaves order,
 * and an error message.
 */
public interface AttendanceView extends MvpView {
    void showAttendance(AttendanceModule module);
    void showCounts(int reaches, int leaves);
    void showError3(String message);
}
