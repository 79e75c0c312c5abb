package com.quick.readoflobster.utils;

/**
 * Tells a second tap within half a second of the one before, so a button does not act twice.
 */
public class ButtoClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
