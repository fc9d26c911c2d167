/*
 * Fills the four row views of an InfoCenterAdapter.InfoCenterViewHolder and releases them again.
 * bind finds each id under the given source through the ButterKnife finder, which throws if the id
 * is absent, and then casts the view to the field's declared type. unbind sets the same four
 * fields back to null so the holder no longer holds the row's views.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class InfoCenterAdapter$InfoCenterViewHolder$$ViewBinder<T extends InfoCenterAdapter.InfoCenterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, and it goes into the error message if the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.item_info_center_topic_who, "field 'itemInfoCenterTopicWho'");
    target.itemInfoCenterTopicWho = finder.castView(view, R.id.item_info_center_topic_who, "field 'itemInfoCenterTopicWho'");
    view = finder.findRequiredView(source, R.id.item_info_center_topic_content, "field 'itemInfoCenterTopicContent'");
    target.itemInfoCenterTopicContent = finder.castView(view, R.id.item_info_center_topic_content, "field 'itemInfoCenterTopicContent'");
    view = finder.findRequiredView(source, R.id.info_center_topic_not, "field 'infoCenterTopicNot'");
    target.infoCenterTopicNot = finder.castView(view, R.id.info_center_topic_not, "field 'infoCenterTopicNot'");
    view = finder.findRequiredView(source, R.id.item_info_center_topic_time, "field 'itemInfoCenterTopicTime'");
    target.itemInfoCenterTopicTime = finder.castView(view, R.id.item_info_center_topic_time, "field 'itemInfoCenterTopicTime'");
  }

  @Override public void unbind(T target) {
    target.itemInfoCenterTopicWho = null;
    target.itemInfoCenterTopicContent = null;
    target.infoCenterTopicNot = null;
    target.itemInfoCenterTopicTime = null;
  }
}
