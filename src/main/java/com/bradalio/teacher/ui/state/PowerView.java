/*
 * Screen contract that receives the loaded class list as a MyClassRoomModule.
 */
package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.module.Iml.MyClassRoomModule;
import com.bradalio.teacher.ui.MvpView;

public interface PowerView extends MvpView {
    void bindModule(MyClassRoomModule classRoomModule);
}
