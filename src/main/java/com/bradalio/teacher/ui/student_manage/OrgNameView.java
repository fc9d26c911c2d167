/*
 * Display callbacks for an organisation-name result: showOrgName receives the loaded module, and
 * showDefaultTitle takes no data.
 */
package com.bradalio.teacher.ui.student_manage;

import com.bradalio.teacher.module.Iml.OrgNameModule;
import com.bradalio.teacher.ui.MvpView;

public interface OrgNameView extends MvpView{
    void showOrgName(OrgNameModule orgNameModule);
    void showDefaultTitle();
}
