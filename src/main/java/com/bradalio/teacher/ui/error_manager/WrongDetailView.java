package com.bradalio.teacher.ui.error_manager;

import com.bradalio.teacher.module.Iml.WrongDetailModule;
import com.bradalio.teacher.ui.MvpView;

/**
 * Callbacks for the detail screen: the loaded item and its deletion.
 */
public interface WrongDetailView extends MvpView {
    void showWrongDetail(WrongDetailModule module);

    void onWrongDeleted();
}
