/*
 * Writes debug and warn messages through android.util.Log, filtered by one static level.
 */
package com.talrator.net.util;

import android.util.Log;

/**
 * 日志，level: 0~4 verbose/debug/info/warn/error
 */
public class Logger {
    /**
     * At 0 or 1 all messages pass; 2 or 3 keep only warn, 4 silences both.
     */
    private static int level = 0;

    public static void setLevel(int level) {
        Logger.level = level;
    }

    public static void debug(String tag, String msg) {
        if (level <= 1) {
            Log.d(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (level <= 3) {
            Log.w(tag, msg);
        }
    }
}
