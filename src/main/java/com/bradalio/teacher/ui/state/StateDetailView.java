package com.bradalio.teacher.ui.state;

import com.bradalio.teacher.module.Iml.CommentModule;
import com.bradalio.teacher.module.Iml.DynamicDetailModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Detail screen contract: the post and its comments, and the answers to liking, commenting and
 * deleting.
 */
public interface StateDetailView extends MvpView {

    void showDetail(DynamicDetailModule dynamicModule);

    void showComments(CommentModule commentModule);

    void onLikeFailed(int status);

    void showLiked();

    void onCommentPosted();

    void onCommentDeleted();

    void onStateDeleted();

    void onDetailFailed();
}
