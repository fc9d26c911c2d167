package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.module.Iml.DynamicModule;
import com.bradalio.teacher.module.Iml.MyUserModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * List screen contract: the user, the posts, and the answer to a like.
 */
public interface StateListView extends MvpView {

    void showUser(MyUserModule userModule);

    void showDynamics(DynamicModule dynamicModule);

    void onLikeFailed(int status);

    void showLiked();
}
