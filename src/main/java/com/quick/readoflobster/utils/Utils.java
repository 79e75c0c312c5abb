package com.quick.readoflobster.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Names for uploaded files: a unique name, and the day folder (yyMMdd) the upload goes in.
 */
public class Utils {

    public static String imageName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    public static String yyMMdd() {
        return new SimpleDateFormat("yyMMdd", Locale.US).format(new Date());
    }
}
