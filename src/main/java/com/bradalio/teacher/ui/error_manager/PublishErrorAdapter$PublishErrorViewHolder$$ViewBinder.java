/*
 * Finds the single subject text view in a subject item's layout and stores it on the adapter's
 * view holder; unbind nulls it again. If the item layout lacks that id, bind fails at once with
 * the field named.
 */
package com.bradalio.teacher.ui.error_manager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

// Generated code from Butter Knife. Do not modify!
public class PublishErrorAdapter$PublishErrorViewHolder$$ViewBinder<T extends PublishErrorAdapter.PublishErrorViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_rv_publish_error_subject, "field 'itemRvPublishErrorSubject'");
    target.itemRvPublishErrorSubject = finder.<TextView>castView(view, R.id.item_rv_publish_error_subject, "field 'itemRvPublishErrorSubject'");
  }

  @Override public void unbind(T target) {
    target.itemRvPublishErrorSubject = null;
  }
}
