/*
 * Callback that hands a loaded set of published posts to the screen.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.ui.MvpView;

public interface MyPublishView extends MvpView {
    void showPublishList(DynamicModule dynamicModule);



}
