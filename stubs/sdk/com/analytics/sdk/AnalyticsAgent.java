/*
 * Stand-in for the outside analytics SDK the app reports screen visits to; not the real library.
 * The service is not rebuilt here: every call is accepted and nothing is sent.
 */
package com.analytics.sdk;

import android.content.Context;

public class AnalyticsAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
