/*
 * Screen contract for the notice detail page: show a loaded NoticeDetailModule and be told when
 * the notice has been deleted.
 */
package com.bradalio.teacher.ui.class_notice;

import com.bradalio.teacher.module.Iml.NoticeDetailModule;
import com.bradalio.teacher.ui.MvpView;

public interface NoticeDetailView extends MvpView  {
    public void onNoticeDeleted();

    void showNoticeDetail(NoticeDetailModule noticeDetailModule);

}
