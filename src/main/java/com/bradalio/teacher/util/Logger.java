/*
 * A level-filtered wrapper over android.util.Log. A type letter maps to a level from 0 to 4, and
 * the message is dropped when logging is off or the level is below minLevel. A null tag or message
 * is replaced by an empty string before logging.
 */
package com.bradalio.teacher.util;

import android.util.Log;

/**
 * Logger for Android
 */
public class Logger {

    /**
     * type: int
     * range of values: 0~4 verbose/debug/info/warn/error
     */
    private static int minLevel = 0;

    /**
     * type: boolean
     * range of values: true/false
     */
    private static boolean logEnabled = true;

    public static void debug(String tag, String msg) {
        log(tag, msg, "d");
    }

    public static void error(String tag, String msg) {
        log(tag, msg, "e");
    }

    /**
     * @param type v/d/i/w/e
     */
    public static void log(String tag, String msg, String type) {

        // An unknown type keeps level 0, so it passes the filter only when minLevel is 0. It then
        // matches no branch below, so nothing is logged.
        int level = 0;

        if ("v".equals(type)) {
            level = 0;
        } else if ("d".equals(type)) {
            level = 1;
        } else if ("i".equals(type)) {
            level = 2;
        } else if ("w".equals(type)) {
            level = 3;
        } else if ("e".equals(type)) {
            level = 4;
        }

        // For example, with minLevel 2, debug (level 1) is dropped while error (level 4) is
        // logged.
        if (!logEnabled || level < minLevel) {
            return;
        }

        if ("i".equals(type)) {
            Log.i((null == tag) ? "" : tag, (null == msg) ? "" : msg);
        } else if ("e".equals(type)) {
            Log.e((null == tag) ? "" : tag, (null == msg) ? "" : msg);
        } else if ("d".equals(type)) {
            Log.d((null == tag) ? "" : tag, (null == msg) ? "" : msg);
        } else if ("v".equals(type)) {
            Log.v((null == tag) ? "" : tag, (null == msg) ? "" : msg);
        } else if ("w".equals(type)) {
            Log.w((null == tag) ? "" : tag, (null == msg) ? "" : msg);
        }
    }
}
