/*
 * Reads the display width and height in pixels from the context's resource metrics, which change
 * with the current configuration, such as orientation.
 */
package com.quick.readoflobster.utils;

import android.content.Context;

/**
 * The screen's size in pixels.
 */
public class DensityUtil {

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
