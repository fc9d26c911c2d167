/*
 * Screen contract through which ClassSelectorActivity receives the loaded class list to show.
 */
package com.bradalio.teacher.ui.class_notice;

import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.ui.MvpView;

public interface ClassRoomView extends MvpView {
    void showClassRooms(MyClassRoomModule myClassRoomModule);

}
