/*
 * View contract that is told when a password reset has succeeded.
 */
package com.bradalio.teacher.ui.main;

import com.bradalio.teacher.ui.MvpView;

public interface ForgetPasswordView extends MvpView {

    /** 重置密码 */
    void onResetSuccess();
}
