/*
 * Callbacks that hand message-center results to the screen: the message list, the unread data, and
 * notices that reading or deleting a message has finished.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.module.Iml.InfoCenterModule;
import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * 消息中心视图
 */
public interface InfoCenterView extends MvpView {

    void onInfoRead();
    void showInfoCenter(InfoCenterModule infoCenterModule);
    void showNotReadInfo(NotReadInfoModule notReadInfoModule);
    void onInfoDeleted();
}
