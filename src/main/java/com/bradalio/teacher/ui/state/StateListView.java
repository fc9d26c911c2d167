package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * List screen contract: user header, dynamics, their count and an empty state.
 */
public interface StateListView extends MvpView {

    void showUser(MyUserModule userModule);

    void showDynamics(DynamicModule dynamicModule);

    void setStateCount(int countValue);

    void bindEmptyViews();
}
