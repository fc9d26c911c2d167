/*
 * Screen callback that runs after the server accepts a password change.
 */
package com.bradalio.teacher.ui.personal_center;

import com.bradalio.teacher.ui.MvpView;

public interface ModifyPasswordView extends MvpView {
    void onPasswordChanged();
}
