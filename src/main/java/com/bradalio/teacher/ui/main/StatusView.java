/*
 * View contract with one callback that reports a boolean status result.
 */
package com.bradalio.teacher.ui.main;

import com.bradalio.teacher.ui.MvpView;

public interface StatusView extends MvpView {
    void onStatusChanged(boolean result);
}
