/*
 * Splits a second count into hours, minutes and seconds, each padded to two digits, and drops the
 * hour part when it is zero.
 */
package com.quick.readoflobster.utils;

import java.util.Locale;

/**
 * Turns seconds into a clock string: 75 gives "01:15", 3675 gives "01:01:15".
 */
public class TimeSwitch {

    public static String secondToTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        // Locale.US keeps the digits ASCII whatever the device locale is.
        return h > 0 ? String.format(Locale.US, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
