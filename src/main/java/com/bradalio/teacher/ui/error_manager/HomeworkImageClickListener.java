/*
 * Turns one homework bean into a click handler. The bean is fixed when create is called, and each
 * click passes that bean and the clicked view to WrongDetailActivity.openImage.
 */
package com.bradalio.teacher.ui.error_manager;

import android.view.View;

import com.bradalio.teacher.module.Iml.WrongDetailModule;

final class HomeworkImageClickListener implements View.OnClickListener {
  private final WrongDetailModule.HomeworkBean bean;

  private HomeworkImageClickListener(WrongDetailModule.HomeworkBean bean) {
    this.bean = bean;
  }

  public static View.OnClickListener create(WrongDetailModule.HomeworkBean bean) {
    return new HomeworkImageClickListener(bean);
  }

  @Override
  public void onClick(View view) {
    WrongDetailActivity.openImage(bean, view);
  }
}
