package com.bradalio.teacher.ui.feedback;

import com.bradalio.teacher.module.Iml.FeedBackDetailModule;
import com.bradalio.teacher.module.Iml.FeedBackReplyListModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Screen contract for feedback detail: the detail, the reply list and a posted or deleted reply.
 */
public interface FeedBackDetailView extends MvpView{
    void showDetail(FeedBackDetailModule feedBackDetailModule);

    void showReplyList(FeedBackReplyListModule feedBackReplyListModule);
    void onReplyPosted();
    void onReplyDeleted();

}
