/*
 * Wires StateDetailActivity's view fields and click handlers to the inflated layout through
 * ButterKnife. bind looks up each id in source with the Finder, casts the view to the field's
 * declared type and stores it on the target, so it can only run once the layout is in place.
 * unbind later clears the same fields. Three of the views also get click listeners that forward to
 * the activity: the comment post button and the reply icon go to onClick(View), while the delete
 * icon goes to the no-argument onClick().
 */
package com.bradalio.teacher.ui.state;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class StateDetailActivity$$ViewBinder<T extends StateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every one of these views must exist in the layout. The description string only feeds that
    // error text.
    view = finder.findRequiredView(source, R.id.state_rv_img, "field 'mStateRvImg'");
    target.mStateRvImg = finder.castView(view, R.id.state_rv_img, "field 'mStateRvImg'");
    view = finder.findRequiredView(source, R.id.state_detail_reply_rv, "field 'stateDetailReplyRv'");
    target.stateDetailReplyRv = finder.castView(view, R.id.state_detail_reply_rv, "field 'stateDetailReplyRv'");
    view = finder.findRequiredView(source, R.id.state_detail_like_list, "field 'stateDetailLikeList'");
    target.stateDetailLikeList = finder.castView(view, R.id.state_detail_like_list, "field 'stateDetailLikeList'");
    view = finder.findRequiredView(source, R.id.state_detail_like_list_num, "field 'stateDetailLikeListNum'");
    target.stateDetailLikeListNum = finder.castView(view, R.id.state_detail_like_list_num, "field 'stateDetailLikeListNum'");
    view = finder.findRequiredView(source, R.id.left_img, "field 'leftImg'");
    target.leftImg = finder.castView(view, R.id.left_img, "field 'leftImg'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.right_btn_img, "field 'rightBtnImg'");
    target.rightBtnImg = finder.castView(view, R.id.right_btn_img, "field 'rightBtnImg'");
    view = finder.findRequiredView(source, R.id.right_btn_text, "field 'rightBtnText'");
    target.rightBtnText = finder.castView(view, R.id.right_btn_text, "field 'rightBtnText'");
    view = finder.findRequiredView(source, R.id.state_detail_img, "field 'stateDetailImg'");
    target.stateDetailImg = finder.castView(view, R.id.state_detail_img, "field 'stateDetailImg'");
    view = finder.findRequiredView(source, R.id.state_detail_teacher, "field 'stateDetailTeacher'");
    target.stateDetailTeacher = finder.castView(view, R.id.state_detail_teacher, "field 'stateDetailTeacher'");
    view = finder.findRequiredView(source, R.id.state_detail_time, "field 'stateDetailTime'");
    target.stateDetailTime = finder.castView(view, R.id.state_detail_time, "field 'stateDetailTime'");
    // The description names both a field and a method because this one view feeds two bindings.
    // The field cast comes first, and the listener is then attached to the same view object.
    view = finder.findRequiredView(source, R.id.state_detail_reply, "field 'stateDetailReply' and method 'onClick'");
    target.stateDetailReply = finder.castView(view, R.id.state_detail_reply, "field 'stateDetailReply'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the
    // previous one has been dispatched, so a double tap reaches onClick(View) once. The activity
    // then tells reply from post by the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state_detail_reply_num, "field 'stateDetailReplyNum'");
    target.stateDetailReplyNum = finder.castView(view, R.id.state_detail_reply_num, "field 'stateDetailReplyNum'");
    view = finder.findRequiredView(source, R.id.state_detail_like, "field 'stateDetailLike'");
    target.stateDetailLike = finder.castView(view, R.id.state_detail_like, "field 'stateDetailLike'");
    view = finder.findRequiredView(source, R.id.state_detail_content, "field 'stateDetailContent'");
    target.stateDetailContent = finder.castView(view, R.id.state_detail_content, "field 'stateDetailContent'");
    view = finder.findRequiredView(source, R.id.state_comment_content, "field 'mStateCommentContent'");
    target.mStateCommentContent = finder.castView(view, R.id.state_comment_content, "field 'mStateCommentContent'");
    view = finder.findRequiredView(source, R.id.state_comment_post, "field 'mStateCommentPost' and method 'onClick'");
    target.mStateCommentPost = finder.castView(view, R.id.state_comment_post, "field 'mStateCommentPost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state_comment_bar, "field 'mStateCommentBar'");
    target.mStateCommentBar = finder.castView(view, R.id.state_comment_bar, "field 'mStateCommentBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_comment, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh_comment, "field 'mSwipeRefresh'");
    // This listener ignores the clicked view and calls the no-argument onClick(), which opens the
    // delete-state confirmation instead of going through the id switch in onClick(View).
    view = finder.findRequiredView(source, R.id.state_delete, "field 'stateDelete' and method 'onClick'");
    target.stateDelete = finder.castView(view, R.id.state_delete, "field 'stateDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls all twenty fields that bind filled, so the activity no longer references the views. The
   * click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mStateRvImg = null;
    target.stateDetailReplyRv = null;
    target.stateDetailLikeList = null;
    target.stateDetailLikeListNum = null;
    target.leftImg = null;
    target.title = null;
    target.rightBtnImg = null;
    target.rightBtnText = null;
    target.stateDetailImg = null;
    target.stateDetailTeacher = null;
    target.stateDetailTime = null;
    target.stateDetailReply = null;
    target.stateDetailReplyNum = null;
    target.stateDetailLike = null;
    target.stateDetailContent = null;
    target.mStateCommentContent = null;
    target.mStateCommentPost = null;
    target.mStateCommentBar = null;
    target.mSwipeRefresh = null;
    target.stateDelete = null;
  }
}
