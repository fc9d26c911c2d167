/*
 * Binds the three password EditTexts and the submit Button of ModifyPasswordActivity. Each lookup
 * fails if its id is missing. The submit view also gets a click handler that calls the activity's
 * onClick(). unbind nulls the four fields, though the click listener stays on the button.
 */
package com.bradalio.teacher.ui.personal_center;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bradalio.teacher.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_old, "field 'pwdOld'");
    target.pwdOld = finder.castView(view, R.id.pwd_old, "field 'pwdOld'");
    view = finder.findRequiredView(source, R.id.pwd_new, "field 'pwdNew'");
    target.pwdNew = finder.castView(view, R.id.pwd_new, "field 'pwdNew'");
    view = finder.findRequiredView(source, R.id.pwd_confirm, "field 'pwdConfirm'");
    target.pwdConfirm = finder.castView(view, R.id.pwd_confirm, "field 'pwdConfirm'");
    view = finder.findRequiredView(source, R.id.pwd_submit, "field 'pwdSubmit' and method 'onClick'");
    target.pwdSubmit = finder.castView(view, R.id.pwd_submit, "field 'pwdSubmit'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pwdOld = null;
    target.pwdNew = null;
    target.pwdConfirm = null;
    target.pwdSubmit = null;
  }
}
