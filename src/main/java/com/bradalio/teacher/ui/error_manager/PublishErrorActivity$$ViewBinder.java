/*
 * Binds the four views of PublishErrorActivity's layout to its fields by id and clears them again.
 * bind looks up each id in the source and casts the view to the field's type. A missing id or a
 * view of the wrong type makes bind fail at once, with the field named in the message, rather than
 * leaving a null field to fail later.
 */
package com.bradalio.teacher.ui.error_manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.bradalio.teacher.R;

// Generated code from Butter Knife. Do not modify!
public class PublishErrorActivity$$ViewBinder<T extends PublishErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.publish_error_et, "field 'mPublishErrorEt'");
    target.mPublishErrorEt = finder.<EditText>castView(view, R.id.publish_error_et, "field 'mPublishErrorEt'");
    view = finder.findRequiredView(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
    target.mPhotosSnpl = finder.<BGASortableNinePhotoLayout>castView(view, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'");
    view = finder.findRequiredView(source, R.id.publish_error_selector_subject_rv, "field 'mPublishErrorSelectorSubjectRv'");
    target.mPublishErrorSelectorSubjectRv = finder.<RecyclerView>castView(view, R.id.publish_error_selector_subject_rv, "field 'mPublishErrorSelectorSubjectRv'");
    view = finder.findRequiredView(source, R.id.publish_state_bar, "field 'publishStateBar'");
    target.publishStateBar = finder.<LinearLayout>castView(view, R.id.publish_state_bar, "field 'publishStateBar'");
  }

  /**
   * After this runs, the activity's four view fields are null until bind runs again, so unbind
   * must clear exactly the fields bind fills.
   */
  @Override public void unbind(T target) {
    target.mPublishErrorEt = null;
    target.mPhotosSnpl = null;
    target.mPublishErrorSelectorSubjectRv = null;
    target.publishStateBar = null;
  }
}
