/*
 * Looks up each view of the my-info screen by its resource id in `source`, casts it to the type of
 * the matching field on the target activity and stores it there. For the four row containers it
 * also routes taps to the target's single `onClick`. `bind` has to run before the activity reads
 * any of these fields; `MyInfoActivity` calls `ButterKnife.bind` at the start of `onCreate`.
 * `unbind` clears the same eighteen fields that `bind` sets.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

/**
 * `T` is bounded by `MyInfoActivity` so that every field and the `onClick` method written below
 * can be reached on `target` without a cast.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Makes four click-bound lookups first, then fourteen plain field lookups; their order has no
   * effect because each lookup is independent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Held in a local so the same found view can both be cast into the field and receive the
    // listener.
    View view;
    // The quoted text names the field and method; `findRequiredView` uses it in the failure
    // message when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.my_info_my_head, "field 'myInfoMyHead' and method 'onClick'");
    target.myInfoMyHead = finder.castView(view, R.id.my_info_my_head, "field 'myInfoMyHead'");
    // A `DebouncingOnClickListener` ignores further taps until clicks are enabled again on the UI
    // thread, so a quick double tap reaches `onClick` once instead of opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `target` is declared final so the anonymous listener can capture it; all four rows share
        // this one method, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_my_nick_name, "field 'myInfoMyNickName' and method 'onClick'");
    target.myInfoMyNickName = finder.castView(view, R.id.my_info_my_nick_name, "field 'myInfoMyNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_my_sex, "field 'myInfoMySex' and method 'onClick'");
    target.myInfoMySex = finder.castView(view, R.id.my_info_my_sex, "field 'myInfoMySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.my_info_my_birthday, "field 'myInfoMyBirthday' and method 'onClick'");
    target.myInfoMyBirthday = finder.castView(view, R.id.my_info_my_birthday, "field 'myInfoMyBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views only get their fields set and get no listener; a layout view whose class
    // does not match the field's type fails inside `castView`.
    target.ivMyInfoMyHead = finder.castView(finder.findRequiredView(source, R.id.iv_my_info_my_head, "field 'ivMyInfoMyHead'"), R.id.iv_my_info_my_head, "field 'ivMyInfoMyHead'");
    target.tvMyInfoNick = finder.castView(finder.findRequiredView(source, R.id.tv_my_info_nick, "field 'tvMyInfoNick'"), R.id.tv_my_info_nick, "field 'tvMyInfoNick'");
    target.tvMyInfoSex = finder.castView(finder.findRequiredView(source, R.id.tv_my_info_sex, "field 'tvMyInfoSex'"), R.id.tv_my_info_sex, "field 'tvMyInfoSex'");
    target.tvMyInfoBirthday = finder.castView(finder.findRequiredView(source, R.id.tv_my_info_birthday, "field 'tvMyInfoBirthday'"), R.id.tv_my_info_birthday, "field 'tvMyInfoBirthday'");
    target.myInfoMySchool = finder.castView(finder.findRequiredView(source, R.id.my_info_my_school, "field 'myInfoMySchool'"), R.id.my_info_my_school, "field 'myInfoMySchool'");
    target.leftImg = finder.castView(finder.findRequiredView(source, R.id.left_img, "field 'leftImg'"), R.id.left_img, "field 'leftImg'");
    target.backBtn = finder.castView(finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'"), R.id.back_btn, "field 'backBtn'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rightBtnImg = finder.castView(finder.findRequiredView(source, R.id.right_btn_img, "field 'rightBtnImg'"), R.id.right_btn_img, "field 'rightBtnImg'");
    target.rightBtnText = finder.castView(finder.findRequiredView(source, R.id.right_btn_text, "field 'rightBtnText'"), R.id.right_btn_text, "field 'rightBtnText'");
    target.rightBtn = finder.castView(finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'"), R.id.right_btn, "field 'rightBtn'");
    target.rlGeneralHeader = finder.castView(finder.findRequiredView(source, R.id.rl_general_header, "field 'rlGeneralHeader'"), R.id.rl_general_header, "field 'rlGeneralHeader'");
    target.myInfoMyPhone = finder.castView(finder.findRequiredView(source, R.id.my_info_my_phone, "field 'myInfoMyPhone'"), R.id.my_info_my_phone, "field 'myInfoMyPhone'");
    target.loadingStateBar = finder.castView(finder.findRequiredView(source, R.id.loading_state_bar, "field 'loadingStateBar'"), R.id.loading_state_bar, "field 'loadingStateBar'");
  }

  /**
   * Reverses `bind` by nulling each field; any read of these fields after this call gets null.
   */
  @Override
  public void unbind(T target) {
    target.myInfoMyHead = null;
    target.myInfoMyNickName = null;
    target.myInfoMySex = null;
    target.myInfoMyBirthday = null;
    target.ivMyInfoMyHead = null;
    target.tvMyInfoNick = null;
    target.tvMyInfoSex = null;
    target.tvMyInfoBirthday = null;
    target.myInfoMySchool = null;
    target.leftImg = null;
    target.backBtn = null;
    target.title = null;
    target.rightBtnImg = null;
    target.rightBtnText = null;
    target.rightBtn = null;
    target.rlGeneralHeader = null;
    target.myInfoMyPhone = null;
    target.loadingStateBar = null;
  }
}
