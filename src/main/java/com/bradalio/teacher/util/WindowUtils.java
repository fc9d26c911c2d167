package com.bradalio.teacher.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Dims the activity's window behind a popup (alpha below 1) and restores it (1).
 */
public class WindowUtils {

    public static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void setBackgroundAlpha(Activity activity, float alpha) {
        setWindowAlpha(activity, alpha);
    }
}
