/*
 * Receives loaded rollcall data; PickUpFragment implements it to fill its list.
 */
package com.bradalio.teacher.ui.pickup;

import com.bradalio.teacher.module.Iml.PickUpModule;
import com.bradalio.teacher.ui.MvpView;

public interface PickUpView extends MvpView {
    void showRollcall(PickUpModule module);
}
