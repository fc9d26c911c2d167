/*
 * View contract with one callback that delivers an integer result code.
 */
package com.bradalio.teacher.ui.main;

import com.bradalio.teacher.ui.MvpView;

public interface ResultCodeView extends MvpView{

    void onResultCode(int data);
}
