/*
 * Binds the view holder's ImageView to item_state_detail_img inside the item view passed as
 * source, and clears the field on unbind. The holder's constructor starts this binding through
 * ButterKnife.bind(this, itemView).
 */
package com.bradalio.teacher.ui.state;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class StateDetailImgAdapter$StateDetailImgViewHolder$$ViewBinder<T extends StateDetailImgAdapter.StateDetailImgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_state_detail_img, "field 'itemStateDetailImg'");
    target.itemStateDetailImg = finder.castView(view, R.id.item_state_detail_img, "field 'itemStateDetailImg'");
  }

  @Override public void unbind(T target) {
    target.itemStateDetailImg = null;
  }
}
