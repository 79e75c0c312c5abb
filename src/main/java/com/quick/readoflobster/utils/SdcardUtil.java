package com.quick.readoflobster.utils;

import android.os.Environment;

/**
 * External storage: its root and whether it can be written.
 */
public class SdcardUtil {

    public static boolean hasSdcardAndCanWrite() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
