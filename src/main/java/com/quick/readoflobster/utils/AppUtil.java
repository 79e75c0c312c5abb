package com.quick.readoflobster.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * App-wide helpers.
 */
public class AppUtil {

    /**
     * The User-Agent the platform's HTTP stack sends, which AppContext extends with the channel and
     * the app's name.
     */
    public static String getDefaultUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public static void openByQQBrowser(Context context, String url) {
        openBy(context, url, "com.tencent.mtt");
    }

    public static void openByUCBrowser(Context context, String url) {
        openBy(context, url, "com.UCMobile");
    }

    /** Opens url in the given browser app, or in whichever browser there is when it is missing. */
    private static void openBy(Context context, String url, String browser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(browser);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            context.startActivity(intent);
        }
    }

    /** The MD5 (hex) of timestamp, nonce and code joined, which signs a read report. */
    public static String sign(String timestamp, String nonce, String code) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((timestamp + nonce + code).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands the downloaded APK at filepath to the package installer. */
    public static void installApk(Context context, String filepath) {
        Uri uri = FileProvider.getUriForFile(context, "com.quick.readoflobster.fileprovider", new File(filepath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
