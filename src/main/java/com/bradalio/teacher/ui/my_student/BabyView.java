/*
 * View contract through which a presenter delivers a loaded baby module.
 */
package com.bradalio.teacher.ui.my_student;

import com.bradalio.teacher.module.Iml.BabyModule;
import com.bradalio.teacher.ui.MvpView;

public interface BabyView extends MvpView {
    void showBaby(BabyModule module);
}
