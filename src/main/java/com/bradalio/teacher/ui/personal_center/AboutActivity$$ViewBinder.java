/*
 * Looks up the four AboutActivity views by id, stores them in its fields and wires the two
 * clickable ones, then nulls every field on unbind.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'");
    target.tvAbout = finder.castView(view, R.id.tv_about, "field 'tvAbout'");
    // A tap on ll_about goes to onClick(View), while a tap on service_protocol goes to the
    // no-argument onClick. DebouncingOnClickListener ignores repeated clicks that arrive in quick
    // succession.
    view = finder.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onClick'");
    target.llAbout = finder.castView(view, R.id.ll_about, "field 'llAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.service_protocol, "field 'serviceProtocol' and method 'onClick'");
    target.serviceProtocol = finder.castView(view, R.id.service_protocol, "field 'serviceProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
  }

  /**
   * Clearing the fields stops the activity from holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvAbout = null;
    target.llAbout = null;
    target.serviceProtocol = null;
    target.versionTv = null;
  }
}
