/*
 * Callbacks for the list screen: the student's subjects, which become tabs, and each loaded page
 * of wrong-topic items.
 */
package com.bradalio.teacher.ui.error_manager;

import com.bradalio.teacher.module.Iml.SubjectModule;
import com.bradalio.teacher.module.Iml.WrongListModule;
import com.bradalio.teacher.ui.MvpView;

public interface WrongListView extends MvpView {

    void showSubjects(SubjectModule module);

    void showWrongList(WrongListModule wrongListModule);
}
