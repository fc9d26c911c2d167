/*
 * Callbacks that a presenter uses to deliver history data and the result of each typed points
 * operation.
 */
package com.bradalio.teacher.ui.integral;

import com.bradalio.teacher.module.Iml.PointsModule;
import com.bradalio.teacher.ui.MvpView;

public interface IntegralDetailView extends MvpView {

    void showPoints(PointsModule mPointsModule);

    void onOperationSuccess(int type);

    void onOperationFailed(int type);

}
