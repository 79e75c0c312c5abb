package com.quick.readoflobster.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Shares a link to WeChat friends (scene 0) or the timeline (scene 1), or a picture link to QQ,
 * through the system share sheet, aimed at the messenger's app when it is installed. No WeChat or
 * QQ SDK is part of the app, so signatures and the last flag are not used; a link the caller
 * passes goes into the text, and a picture share ("Img") carries the picture's link.
 */
public class ShareUtil {

    static final String WECHAT = "com.tencent.mm";
    static final String QQ = "com.tencent.mobileqq";

    public static void shareForWX(Activity activity, String title, String desc, String picUrl, String url, int scene,
                                  String shareType, String signature, String signatureDisabled, boolean flag) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, desc, url, "Img".equals(shareType) ? picUrl : null}) {
            if (!TextUtils.isEmpty(part) && text.indexOf(part) < 0) {
                text.append(text.length() > 0 ? "\n" : "").append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        start(activity, send, WECHAT, scene == 1 ? "分享到朋友圈" : "分享给微信好友");
    }

    public static void sharedQQ(Activity activity, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        start(activity, send, QQ, "分享到QQ");
    }

    static void start(Activity activity, Intent send, String app, String title) {
        try {
            activity.getPackageManager().getPackageInfo(app, 0);
            send.setPackage(app);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed: the share sheet offers what is
        }
        activity.startActivity(Intent.createChooser(send, title));
    }
}
