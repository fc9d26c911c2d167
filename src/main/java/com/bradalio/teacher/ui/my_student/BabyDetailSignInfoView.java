/*
 * View contract through which a presenter hands a loaded sign-in info module to its screen.
 */
package com.bradalio.teacher.ui.my_student;

import com.bradalio.teacher.module.Iml.BabyDetailSignInfoModule;
import com.bradalio.teacher.ui.MvpView;

public interface BabyDetailSignInfoView extends MvpView{
  void showSignInfo(BabyDetailSignInfoModule module);
}
