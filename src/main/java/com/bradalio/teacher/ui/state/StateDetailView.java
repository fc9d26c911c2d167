package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.module.Iml.CommentModule;
import com.bradalio.teacher.module.Iml.DynamicDetailModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Detail screen contract: the post, its comments and count, and loading and refresh states.
 */
public interface StateDetailView extends MvpView {

    void showDetail(DynamicDetailModule dynamicModule);

    void showComments(CommentModule commentModule);

    void setCommentCount(int count);

    void showLoading();

    void hideLoading();

    void onRefreshStart();

    void onRefreshEnd();

    void onRefreshFailed();
}
