/*
 * View contract that receives the loaded unread-message data; MainActivity shows its total as a
 * badge.
 */
package com.bradalio.teacher.ui.main;

import com.bradalio.teacher.module.Iml.NotReadInfoModule;
import com.bradalio.teacher.ui.MvpView;

public interface MainView extends MvpView {
    void showUnreadInfo(NotReadInfoModule bean);
}
