package com.quick.readoflobster.utils;

import java.util.UUID;

/**
 * Names for uploaded files: a unique name, and the day folder (yyMMdd) the upload goes in.
 */
public class Utils {

    public static String imageName() {
        return DateUtil.getCurrentDate("yyyyMMddHHmmss") + "_"
                + UUID.randomUUID().toString().replace("-", "").substring(0, 8);
    }

    public static String yyMMdd() {
        return DateUtil.getCurrentDate("yyMMdd");
    }
}
