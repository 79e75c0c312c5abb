package com.quick.readoflobster.utils;

import android.content.Context;

/**
 * dp to pixels for this screen (ImageUtil.dp2px).
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return ImageUtil.dp2px(dp);
    }
}
