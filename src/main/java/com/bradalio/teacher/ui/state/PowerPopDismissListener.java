package com.bradalio.teacher.ui.state;

import android.widget.PopupWindow;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Holds no state, so one shared instance serves every popup; each dismissal calls a static method
 * on StatePowerActivity.
 */
final class PowerPopDismissListener implements PopupWindow.OnDismissListener {
    private static final PowerPopDismissListener INSTANCE = new PowerPopDismissListener();

    private PowerPopDismissListener() {
    }

    public static PopupWindow.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    @LambdaForm$Hidden
    public void onDismiss() {
        StatePowerActivity.access$1600();
    }
}
