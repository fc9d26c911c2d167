/*
 * Binds the login screen's views into LoginActivity's fields and routes their clicks. bind looks
 * up each view by id and casts it to the field's type. For the login button, the forgot-password
 * link and the close icon it also installs a debouncing listener that calls the matching
 * LoginActivity handler. unbind sets every bound field back to null.
 */
package com.bradalio.teacher.ui.main;

import android.view.View;

import com.bradalio.teacher.R;

public class LoginActivity$$ViewBinder<T extends com.bradalio.teacher.ui.main.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout and names the quoted field
        // in the message, so every id here must exist in activity_login.
        view = finder.findRequiredView(source, R.id.login_name, "field 'mLoginNameET'");
        target.mLoginNameET = finder.castView(view, R.id.login_name, "field 'mLoginNameET'");
        view = finder.findRequiredView(source, R.id.login_pwd, "field 'mLoginPwdET'");
        target.mLoginPwdET = finder.castView(view, R.id.login_pwd, "field 'mLoginPwdET'");
        view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'onBtnClick'");
        target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onBtnClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.login_forget, "field 'mLoginForget' and method 'onClick'");
        target.mLoginForget = finder.castView(view, R.id.login_forget, "field 'mLoginForget'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.password_cb, "field 'passwordCb'");
        target.passwordCb = finder.castView(view, R.id.password_cb, "field 'passwordCb'");
        view = finder.findRequiredView(source, R.id.finish_app, "field 'finishApp' and method 'onClick'");
        target.finishApp = finder.castView(view, R.id.finish_app, "field 'finishApp'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View v
                    ) {
                        // The close icon calls the no-argument onClick overload, while the
                        // forgot-password link calls onClick(View).
                        target.onClick();
                    }
                });
    }

    @Override public void unbind(T target) {
        // Clearing the references lets the activity let go of its views once ButterKnife.unbind
        // runs in onDestroy.
        target.mLoginNameET = null;
        target.mLoginPwdET = null;
        target.mLoginBtn = null;
        target.mLoginForget = null;
        target.passwordCb = null;
        target.finishApp = null;
    }
}
