package com.quick.readoflobster.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Shares a picture to WeChat friends (scene 0) or the timeline (scene 1): the bitmap is saved in
 * the cache and handed on through the app's FileProvider and the system share sheet.
 */
public class ShareImgUtil {

    public static void shareForWX(Activity activity, String title, String desc, Bitmap bitmap, String url, int scene,
                                  String shareType, String signature, String signatureDisabled) {
        File file = new File(activity.getCacheDir(), "share/" + Utils.imageName() + ".jpg");
        if (!BitmapUtil.writeToFile(bitmap, file.getPath())) {
            ToastUtil.warning(activity, "图片保存失败，请稍后再试").show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, "com.quick.readoflobster.fileprovider", file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ShareUtil.start(activity, send, ShareUtil.WECHAT, scene == 1 ? "分享到朋友圈" : "分享给微信好友");
    }
}
