/*
 * Screen contract through which PublishNoticeActivity learns that a notice was published.
 */
package com.bradalio.teacher.ui.class_notice;

import com.bradalio.teacher.ui.MvpView;

public interface PublishNoticeView extends MvpView {
    public void onPublishSuccess();

}
