/*
 * Wraps android.util.Log with one method per level, verbose to error, and each forwards the tag
 * and message unchanged while LOG_ENABLE is true.
 */
package com.quick.readoflobster.jpush;

import android.util.Log;

public class Logger {
    /**
     * A compile-time constant; setting it to false turns every method into a no-op.
     */
    private final static boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            Log.e(tag, msg);
        }
    }
}
