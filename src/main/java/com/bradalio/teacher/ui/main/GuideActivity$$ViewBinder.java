/*
 * Looks up the guide pager by id on bind and stores it in mPhotoViewPager, throwing if the layout
 * lacks it; unbind sets the field back to null.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoViewPager, "field 'mPhotoViewPager'");
    target.mPhotoViewPager = finder.castView(view, R.id.photoViewPager, "field 'mPhotoViewPager'");
  }

  @Override public void unbind(T target) {
    target.mPhotoViewPager = null;
  }
}
