/*
 * Binds the settings screen's views to the activity's fields and routes their taps to the
 * activity's click handlers. clear_cache, login_exit and set_notify all go to onClick(View), which
 * tells them apart by id. modify_passwprd goes to the onClick that takes no argument.
 * set_notify_img is bound only as a field.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.size_cache, "field 'sizeCache'");
    target.sizeCache = finder.<TextView>castView(view, R.id.size_cache, "field 'sizeCache'");
    view = finder.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = finder.<LinearLayout>castView(view, R.id.clear_cache, "field 'clearCache'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the first,
    // so a quick double tap does not run the action twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.modify_passwprd, "field 'modifyPasswprd' and method 'onClick'");
    target.modifyPasswprd = finder.<LinearLayout>castView(view, R.id.modify_passwprd, "field 'modifyPasswprd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // This row calls the overload without arguments, so it never passes through the switch
          // on view ids.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.login_exit, "field 'loginOut' and method 'onClick'");
    target.loginOut = finder.<Button>castView(view, R.id.login_exit, "field 'loginOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.set_notify, "field 'mSetNotify' and method 'onClick'");
    target.mSetNotify = finder.<RelativeLayout>castView(view, R.id.set_notify, "field 'mSetNotify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.set_notify_img, "field 'mSetNotifyImg'");
    target.mSetNotifyImg = finder.<ImageView>castView(view, R.id.set_notify_img, "field 'mSetNotifyImg'");
  }

  /**
   * Each bound field is set to null, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.sizeCache = null;
    target.clearCache = null;
    target.modifyPasswprd = null;
    target.loginOut = null;
    target.mSetNotify = null;
    target.mSetNotifyImg = null;
  }
}
