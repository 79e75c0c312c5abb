/*
 * Declares the package's custom JPush message permission name as a constant.
 */
package com.quick.readoflobster;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.quick.readoflobster.permission.JPUSH_MESSAGE";
    }
}
