/*
 * Binds the lesson screen's seven views into the activity's fields by resource id: title text,
 * arrow button, header layout, lesson list, refresh layout, no-data layout and the rt layout. Each
 * goes through findRequiredView and castView, with the field name used in any error.
 */
package com.bradalio.teacher.ui.my_lesson;

import android.view.View;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class MyLessonActivity$$ViewBinder<T extends MyLessonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fm_title, "field 'fmTitle'");
    target.fmTitle = finder.castView(view, R.id.fm_title, "field 'fmTitle'");
    view = finder.findRequiredView(source, R.id.fm_change, "field 'fmChange'");
    target.fmChange = finder.castView(view, R.id.fm_change, "field 'fmChange'");
    view = finder.findRequiredView(source, R.id.rl_general_header, "field 'rlGeneralHeader'");
    target.rlGeneralHeader = finder.castView(view, R.id.rl_general_header, "field 'rlGeneralHeader'");
    view = finder.findRequiredView(source, R.id.rv_my_lesson, "field 'mRvMyLesson'");
    target.mRvMyLesson = finder.castView(view, R.id.rv_my_lesson, "field 'mRvMyLesson'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_my_lesson, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_my_lesson, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.rt, "field 'rt'");
    target.rt = finder.castView(view, R.id.rt, "field 'rt'");
  }

  /**
   * Nulls every bound field so the activity drops its view references after unbinding; any field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.fmTitle = null;
    target.fmChange = null;
    target.rlGeneralHeader = null;
    target.mRvMyLesson = null;
    target.mSwipeRefresh = null;
    target.noData = null;
    target.rt = null;
  }
}
