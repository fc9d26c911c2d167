/*
 * Looks up the five text views of a reply row by id (left name, reply marker, right name, time and
 * content) and stores them on the view holder; unbind nulls them again.
 */
package com.bradalio.teacher.ui.state;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StateReplyRvListAdapter$StateReplyRvViewHolder$$ViewBinder<T extends StateReplyRvListAdapter.StateReplyRvViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws if the row layout lacks the id; the quoted text names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.state_detail_reply_name_left, "field 'stateDetailReplyNameLeft'");
    target.stateDetailReplyNameLeft = finder.castView(view, R.id.state_detail_reply_name_left, "field 'stateDetailReplyNameLeft'");
    // This marker and the right-hand name are the two views the adapter hides when a comment has
    // no referenced user name.
    view = finder.findRequiredView(source, R.id.state_detail_reply_state, "field 'stateDetailReplyState'");
    target.stateDetailReplyState = finder.castView(view, R.id.state_detail_reply_state, "field 'stateDetailReplyState'");
    view = finder.findRequiredView(source, R.id.state_detail_reply_name_right, "field 'stateDetailReplyNameRight'");
    target.stateDetailReplyNameRight = finder.castView(view, R.id.state_detail_reply_name_right, "field 'stateDetailReplyNameRight'");
    view = finder.findRequiredView(source, R.id.state_detail_reply_time, "field 'stateDetailReplyTime'");
    target.stateDetailReplyTime = finder.castView(view, R.id.state_detail_reply_time, "field 'stateDetailReplyTime'");
    view = finder.findRequiredView(source, R.id.state_detail_reply_content, "field 'stateDetailReplyContent'");
    target.stateDetailReplyContent = finder.castView(view, R.id.state_detail_reply_content, "field 'stateDetailReplyContent'");
  }

  /**
   * The fields are null after this, so the holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.stateDetailReplyNameLeft = null;
    target.stateDetailReplyState = null;
    target.stateDetailReplyNameRight = null;
    target.stateDetailReplyTime = null;
    target.stateDetailReplyContent = null;
  }
}
