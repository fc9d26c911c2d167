package com.bradalio.teacher.ui.student_manage;

import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.module.Iml.MyStudentDetailModule;
import com.bradalio.teacher.module.Iml.MyStudentFeedModule;
import com.bradalio.teacher.module.Iml.MyStudentHealthModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * A presenter uses these callbacks to push the class list and a student's detail, health and feed
 * data to the screen.
 */
public interface StudentDetailView extends MvpView {
    /**
     * This is like showStudentDetail, but it also carries the id of the class the result belongs to.
     */
    void showStudentDetailAt(int classId, MyStudentDetailModule studentDetailModule);
    void showClassRoom(MyClassRoomModule classRoomModule);
    void showStudentDetail(MyStudentDetailModule studentDetailModule);
    void showStudentHealth(MyStudentHealthModule studentHealthModule);
    void showStudentFeed(MyStudentFeedModule studentFeedModule);
}
