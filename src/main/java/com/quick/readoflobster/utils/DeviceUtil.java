/*
 * Gathers device facts: the IMEI through TelephonyManager, a per-install UUID through
 * DeviceUuidFactory, and screen size, dpi and density from the resources' DisplayMetrics.
 */
package com.quick.readoflobster.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * Device facts the app reports.
 */
public class DeviceUtil {

    /**
     * The IMEI, or "" when the phone-state permission is missing or the device has no telephony.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the phone-state permission, which the
            // catch turns into an empty string, the same result as a missing service or a null id.
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDeviceUUID(Context context) {
        // Each call builds a factory that reads the stored id, creating it on first use, so calls
        // within one install return the same value.
        return new DeviceUuidFactory(context).toString();
    }

    public static int getDeviceWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getDeviceHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getDeviceDpi(Context context) {
        return metrics(context).densityDpi;
    }

    public static float getDeviceDensity(Context context) {
        // density is the scale factor from dp to px: at 320 dpi it is 2.0, so 1 dp is 2 px.
        return metrics(context).density;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
