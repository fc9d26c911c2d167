/*
 * Contract through which the temperature history module is delivered for display.
 */
package com.bradalio.teacher.ui.health;

import com.bradalio.teacher.module.Iml.HistoryTemperatureModule;
import com.bradalio.teacher.ui.MvpView;

public interface HistoryTemperatureView extends MvpView{
    void showHistory(HistoryTemperatureModule historyTemperatureModule);
}
