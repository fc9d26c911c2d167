/*
 * View contract that presenters call for toasts, errors and progress dismissal.
 */
package com.bradalio.teacher.ui;

/**
 * 一个简单的View接口，定义基本的View层逻辑
 */

public interface MvpView {
    void showToast(String msg);

    void showError(String error);

    void dismissProgress();
}
