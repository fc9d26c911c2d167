/*
 * Binds the four views of one published-post row to the holder's fields, and clears those fields
 * again on unbind.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;
import com.bradalio.teacher.util.widget.NinePhotoView;

public class MyPublishAdapter$MyPublishAdapterViewHolder$$ViewBinder<T extends MyPublishAdapter.MyPublishAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id must exist in the row layout. findRequiredView fails if the view is missing, and
   * castView fails if the view is not of the field's type. The quoted string names the field in
   * that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mu_publish_time, "field 'muPublishTime'");
    target.muPublishTime = finder.<TextView>castView(view, R.id.mu_publish_time, "field 'muPublishTime'");
    view = finder.findRequiredView(source, R.id.my_publish_delete, "field 'myPublishDelete'");
    target.myPublishDelete = finder.<ImageView>castView(view, R.id.my_publish_delete, "field 'myPublishDelete'");
    view = finder.findRequiredView(source, R.id.my_publish_content, "field 'myPublishContent'");
    target.myPublishContent = finder.<TextView>castView(view, R.id.my_publish_content, "field 'myPublishContent'");
    view = finder.findRequiredView(source, R.id.my_publish_nine_photo, "field 'myPublishNinePhoto'");
    target.myPublishNinePhoto = finder.<NinePhotoView>castView(view, R.id.my_publish_nine_photo, "field 'myPublishNinePhoto'");
  }

  /**
   * Setting the fields to null drops the holder's references to the views, so they are not used
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.muPublishTime = null;
    target.myPublishDelete = null;
    target.myPublishContent = null;
    target.myPublishNinePhoto = null;
  }
}
