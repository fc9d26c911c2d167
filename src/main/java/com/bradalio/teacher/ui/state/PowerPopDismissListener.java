package com.bradalio.teacher.ui.state;

import android.widget.PopupWindow;


/**
 * Holds no state, so one shared instance serves every popup; a dismissal needs no action.
 */
final class PowerPopDismissListener implements PopupWindow.OnDismissListener {
    private static final PowerPopDismissListener INSTANCE = new PowerPopDismissListener();

    private PowerPopDismissListener() {
    }

    public static PopupWindow.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss() {
    }
}
