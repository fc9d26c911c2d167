/*
 * Stand-in for the outside Bugtags SDK (bug reporting); not the real library.
 * The service is not rebuilt here: every call is accepted and nothing is recorded.
 */
package com.bugtags.library;

import android.app.Activity;
import android.view.MotionEvent;

public class Bugtags {

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onDispatchTouchEvent(Activity activity, MotionEvent event) {
    }
}
