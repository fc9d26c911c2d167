/*
 * Binds the seven text views of a pick-up list item to the fields of
 * PickUpAdapter.PickUpViewHolder, and releases them. bind finds each required view by id in source
 * with findRequiredView, casts it with castView and stores it on the holder. If any id is missing
 * from the layout, ButterKnife raises an error that uses the "field '…'" text. unbind sets the
 * same seven fields back to null. The holder's constructor reaches bind through
 * ButterKnife.bind(this, itemView).
 */
package com.bradalio.teacher.ui.pickup;

import butterknife.ButterKnife;

import com.bradalio.teacher.R;

public class PickUpAdapter$PickUpViewHolder$$ViewBinder<T extends PickUpAdapter.PickUpViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
    target.itemPickRvSchool = finder.castView(finder.findRequiredView(source, R.id.item_pick_rv_school, "field 'itemPickRvSchool'"), R.id.item_pick_rv_school, "field 'itemPickRvSchool'");
    target.itemPickRvSchoolAll = finder.castView(finder.findRequiredView(source, R.id.item_pick_rv_school_all, "field 'itemPickRvSchoolAll'"), R.id.item_pick_rv_school_all, "field 'itemPickRvSchoolAll'");
    target.itemPickRvAdress = finder.castView(finder.findRequiredView(source, R.id.item_pick_rv_adress, "field 'itemPickRvAdress'"), R.id.item_pick_rv_adress, "field 'itemPickRvAdress'");
    target.itemPickRvYidao = finder.castView(finder.findRequiredView(source, R.id.item_pick_rv_yidao, "field 'itemPickRvYidao'"), R.id.item_pick_rv_yidao, "field 'itemPickRvYidao'");
    target.itemPickRvTime = finder.castView(finder.findRequiredView(source, R.id.item_pick_rv_time, "field 'itemPickRvTime'"), R.id.item_pick_rv_time, "field 'itemPickRvTime'");
    target.itemPickRvQingjia = finder.castView(finder.findRequiredView(source, R.id.item_pick_rv_qingjia, "field 'itemPickRvQingjia'"), R.id.item_pick_rv_qingjia, "field 'itemPickRvQingjia'");
  }

  /**
   * Must list every field that bind assigns so no view reference is left behind.
   */
  @Override public void unbind(T target) {
    target.type = null;
    target.itemPickRvSchool = null;
    target.itemPickRvSchoolAll = null;
    target.itemPickRvAdress = null;
    target.itemPickRvYidao = null;
    target.itemPickRvTime = null;
    target.itemPickRvQingjia = null;
  }
}
