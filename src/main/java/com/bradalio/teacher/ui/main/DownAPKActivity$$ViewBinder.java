/*
 * Looks up the download progress view by id when the activity binds, casting it into mDownProgress
 * and failing if the layout lacks it; unbind sets that field back to null.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class DownAPKActivity$$ViewBinder<T extends DownAPKActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.down_progress, "field 'mDownProgress'");
    target.mDownProgress = finder.castView(view, R.id.down_progress, "field 'mDownProgress'");
  }

  @Override public void unbind(T target) {
    target.mDownProgress = null;
  }
}
