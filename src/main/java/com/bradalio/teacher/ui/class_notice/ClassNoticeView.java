/*
 * Screen contract for receiving a loaded ClassNoticeModule to display as the notice list.
 */
package com.bradalio.teacher.ui.class_notice;

import com.bradalio.teacher.module.Iml.ClassNoticeModule;
import com.bradalio.teacher.ui.MvpView;

public interface ClassNoticeView extends MvpView {
    public void showClassNotices(ClassNoticeModule data);

}
