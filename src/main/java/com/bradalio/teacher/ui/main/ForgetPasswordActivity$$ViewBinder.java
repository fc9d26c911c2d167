/*
 * Connects the password-reset form to its activity. Each of the six views is looked up by id and
 * cast into the matching field. The get-code and submit buttons also get a listener that forwards
 * to the activity's single onClick, which tells them apart by view id. unbind nulls every field,
 * so the activity drops its view references. The description strings only label the field or
 * method in the exception raised when a view is missing or has the wrong type.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.forget_phone_number, "field 'forgetPhoneNumber'");
    target.forgetPhoneNumber = finder.castView(view, R.id.forget_phone_number, "field 'forgetPhoneNumber'");
    view = finder.findRequiredView(source, R.id.forget_code, "field 'forgetCode'");
    target.forgetCode = finder.castView(view, R.id.forget_code, "field 'forgetCode'");
    view = finder.findRequiredView(source, R.id.forget_get_code, "field 'forgetGetCode' and method 'onClick'");
    target.forgetGetCode = finder.castView(view, R.id.forget_get_code, "field 'forgetGetCode'");
    // The debouncing wrapper drops clicks that come before the previous click's reset has run, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_new_pwd, "field 'forgetNewPwd'");
    target.forgetNewPwd = finder.castView(view, R.id.forget_new_pwd, "field 'forgetNewPwd'");
    view = finder.findRequiredView(source, R.id.forget_confirm_pwd, "field 'forgetConfirmPwd'");
    target.forgetConfirmPwd = finder.castView(view, R.id.forget_confirm_pwd, "field 'forgetConfirmPwd'");
    view = finder.findRequiredView(source, R.id.forget_submit, "field 'forgetSubmit' and method 'onClick'");
    target.forgetSubmit = finder.castView(view, R.id.forget_submit, "field 'forgetSubmit'");
    // Submit gets the same debounced forwarding, so one burst of taps sends at most one reset
    // request through submitNewPassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.forgetPhoneNumber = null;
    target.forgetCode = null;
    target.forgetGetCode = null;
    target.forgetNewPwd = null;
    target.forgetConfirmPwd = null;
    target.forgetSubmit = null;
  }
}
