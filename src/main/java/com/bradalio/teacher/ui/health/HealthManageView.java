/*
 * Contract through which a loaded BabyModule is delivered for display.
 */
package com.bradalio.teacher.ui.health;

import com.bradalio.teacher.module.Iml.BabyModule;
import com.bradalio.teacher.ui.MvpView;

public interface HealthManageView extends MvpView{
    void showHealth(BabyModule babyModule);

}
