/*
 * Global on/off switch for Android logging. Each log method forwards to the matching
 * android.util.Log call only while DISABLE_LOG is false.
 */
package com.app.library.util;

import android.util.Log;

public class Logger {
    /**
     * Starts true, so nothing is logged until enableLog runs. It is a public static field shared
     * by every caller, with no synchronization.
     */
    public static boolean DISABLE_LOG = true;

    public static void enableLog() {
        DISABLE_LOG = false;
    }

    public static void disableLog() {
        DISABLE_LOG = true;
    }

    public static void logVerbose(String tag, String msg) {
        if (!DISABLE_LOG) {
            Log.v(tag, msg);
        }

    }

    public static void logError(String tag, String msg) {
        if (!DISABLE_LOG) {
            Log.e(tag, msg);
        }

    }

    public static void logDebug(String tag, String msg) {
        if (!DISABLE_LOG) {
            Log.d(tag, msg);
        }

    }

    public static void logWarn(String tag, String msg) {
        if (!DISABLE_LOG) {
            Log.w(tag, msg);
        }

    }

    public static void logInfo(String tag, String msg) {
        if (!DISABLE_LOG) {
            Log.i(tag, msg);
        }

    }

}
