/*
 * Attaches one debounced listener to the four upload buttons, each of which must be present in the
 * layout. Every click goes to target.onClick, which tells them apart by id.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class UploadActivity$$ViewBinder<T extends UploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    int[] ids = {R.id.upload_outside, R.id.upload_camera, R.id.upload_album, R.id.upload_cancel};
    for (int id : ids) {
      View view = finder.findRequiredView(source, id, "method 'onClick'");
      view.setOnClickListener(click);
    }
  }

  /**
   * Nothing to clear, because bind stores no fields on the target.
   */
  @Override
  public void unbind(T target) {
  }
}
