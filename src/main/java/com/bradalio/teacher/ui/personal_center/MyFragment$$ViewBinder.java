/*
 * Wires MyFragment's view fields and row clicks to the inflated layout. bind looks up each
 * required view in source, casts it into its field, and attaches one shared debounced listener to
 * all five rows. unbind clears the fields again but leaves the listeners on the views.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mFmTitle = finder.castView(finder.findRequiredView(source, R.id.fm_title, "field 'mFmTitle'"), R.id.fm_title, "field 'mFmTitle'");
    target.mMyHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'mMyHead'"), R.id.my_head, "field 'mMyHead'");
    target.mMyNickName = finder.castView(finder.findRequiredView(source, R.id.my_nick_name, "field 'mMyNickName'"), R.id.my_nick_name, "field 'mMyNickName'");
    target.mMySchool = finder.castView(finder.findRequiredView(source, R.id.my_school, "field 'mMySchool'"), R.id.my_school, "field 'mMySchool'");
    target.mMyNotRead = finder.castView(finder.findRequiredView(source, R.id.my_not_read, "field 'mMyNotRead'"), R.id.my_not_read, "field 'mMyNotRead'");
    // One listener instance serves every row; doClick hands the view to target.onClick, which
    // tells the rows apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    int[] rows = {R.id.my_row_info, R.id.my_row_publish, R.id.my_row_message, R.id.my_row_setting, R.id.my_row_about};
    for (int id : rows) {
      // findRequiredView fails when the id is missing, so every listed row must exist in the
      // layout.
      View view = finder.findRequiredView(source, id, "method 'onClick'");
      view.setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.mFmTitle = null;
    target.mMyHead = null;
    target.mMyNickName = null;
    target.mMySchool = null;
    target.mMyNotRead = null;
  }
}
