/*
 * Connects the nine-photo grid's photo-tap callback to the detail screen. The bean is captured at
 * creation, and each tap passes it, along with the tapped index and url, to the static
 * WrongDetailActivity.openImageAt.
 */
package com.bradalio.teacher.ui.error_manager;

import com.bradalio.teacher.module.Iml.WrongDetailModule;
import com.bradalio.teacher.ui.state.DynamicNinePhotoAdapter;

final class WrongDetailPhotoListener
    implements DynamicNinePhotoAdapter.OnPhotoClickListener {
  private final WrongDetailModule.HomeworkBean bean;

  private WrongDetailPhotoListener(WrongDetailModule.HomeworkBean bean) {
    this.bean = bean;
  }

  public static DynamicNinePhotoAdapter.OnPhotoClickListener create(
      WrongDetailModule.HomeworkBean bean) {
    return new WrongDetailPhotoListener(bean);
  }

  @Override
  public void onPhotoClick(int index, String url) {
    WrongDetailActivity.openImageAt(bean, index, url);
  }
}
