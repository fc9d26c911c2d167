/*
 * Looks up the teacher name, time, content text, single image and nine-photo views of the
 * wrong-question detail layout and stores each on WrongDetailActivity's matching field, cast to
 * that field's type. A missing id or a mismatched type fails at bind with the field named in the
 * message.
 */
package com.bradalio.teacher.ui.error_manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.util.widget.NinePhotoView;

// Generated code from Butter Knife. Do not modify!
public class WrongDetailActivity$$ViewBinder<T extends WrongDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wrong_teacher, "field 'mWrongTeacher'");
    target.mWrongTeacher = finder.<TextView>castView(view, R.id.wrong_teacher, "field 'mWrongTeacher'");
    view = finder.findRequiredView(source, R.id.wrong_time, "field 'mWrongTime'");
    target.mWrongTime = finder.<TextView>castView(view, R.id.wrong_time, "field 'mWrongTime'");
    view = finder.findRequiredView(source, R.id.wrong_content, "field 'mWrongContent'");
    target.mWrongContent = finder.<TextView>castView(view, R.id.wrong_content, "field 'mWrongContent'");
    view = finder.findRequiredView(source, R.id.wrong_img, "field 'mWrongImg'");
    target.mWrongImg = finder.<ImageView>castView(view, R.id.wrong_img, "field 'mWrongImg'");
    view = finder.findRequiredView(source, R.id.wrong_nine_photo, "field 'mWrongNp'");
    target.mWrongNp = finder.<NinePhotoView>castView(view, R.id.wrong_nine_photo, "field 'mWrongNp'");
  }

  /**
   * Clears the same five fields that bind fills, leaving them null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mWrongTeacher = null;
    target.mWrongTime = null;
    target.mWrongContent = null;
    target.mWrongImg = null;
    target.mWrongNp = null;
  }
}
