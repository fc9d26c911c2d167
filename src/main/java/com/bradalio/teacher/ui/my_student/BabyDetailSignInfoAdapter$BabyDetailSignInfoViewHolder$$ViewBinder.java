/*
 * Binds the seven TextViews of one enrollment row to the matching BabyDetailSignInfoViewHolder
 * fields, looking each up by id in the row's source view and casting it to the field type. Every
 * lookup is required, so a row layout lacking any of the ids fails at bind time, with the quoted
 * field name in the message. unbind nulls all seven fields again.
 */
package com.bradalio.teacher.ui.my_student;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class BabyDetailSignInfoAdapter$BabyDetailSignInfoViewHolder$$ViewBinder<T extends BabyDetailSignInfoAdapter.BabyDetailSignInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each row has three label/value pairs (start, finish and remaining, the last under the
    // odd_time ids) plus a name; the adapter rewrites these labels and values for each enrollment
    // type.
    view = finder.findRequiredView(source, R.id.detail_sign_start_time_tv, "field 'detailSignStartTimeTv'");
    target.detailSignStartTimeTv = finder.castView(view, R.id.detail_sign_start_time_tv, "field 'detailSignStartTimeTv'");
    view = finder.findRequiredView(source, R.id.detail_sign_start_time, "field 'detailSignStartTime'");
    target.detailSignStartTime = finder.castView(view, R.id.detail_sign_start_time, "field 'detailSignStartTime'");
    view = finder.findRequiredView(source, R.id.detail_sign_finish_time_tv, "field 'detailSignFinishTimeTv'");
    target.detailSignFinishTimeTv = finder.castView(view, R.id.detail_sign_finish_time_tv, "field 'detailSignFinishTimeTv'");
    view = finder.findRequiredView(source, R.id.detail_sign_finish_time, "field 'detailSignFinishTime'");
    target.detailSignFinishTime = finder.castView(view, R.id.detail_sign_finish_time, "field 'detailSignFinishTime'");
    view = finder.findRequiredView(source, R.id.detail_sign_odd_time_tv, "field 'detailSignOddTimeTv'");
    target.detailSignOddTimeTv = finder.castView(view, R.id.detail_sign_odd_time_tv, "field 'detailSignOddTimeTv'");
    view = finder.findRequiredView(source, R.id.detail_sign_odd_time, "field 'detailSignOddTime'");
    target.detailSignOddTime = finder.castView(view, R.id.detail_sign_odd_time, "field 'detailSignOddTime'");
    view = finder.findRequiredView(source, R.id.detail_sign_name, "field 'detailSignName'");
    target.detailSignName = finder.castView(view, R.id.detail_sign_name, "field 'detailSignName'");
  }

  /**
   * After unbind the holder fields are null, so the holder must not be given data again until bind
   * has run.
   */
  @Override public void unbind(T target) {
    target.detailSignStartTimeTv = null;
    target.detailSignStartTime = null;
    target.detailSignFinishTimeTv = null;
    target.detailSignFinishTime = null;
    target.detailSignOddTimeTv = null;
    target.detailSignOddTime = null;
    target.detailSignName = null;
  }
}
