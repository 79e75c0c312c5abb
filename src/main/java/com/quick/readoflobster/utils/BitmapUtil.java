package com.quick.readoflobster.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saving a picture as a JPEG before upload, and a small thumbnail of a picture file.
 */
public class BitmapUtil {

    private static final int THUMBNAIL_SIZE = 200;

    /** Writes bitmap as a JPEG to path, making its folder; false when that fails. */
    public static boolean writeToFile(Bitmap bitmap, String path) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The picture at path scaled down so its longer side is about 200 px; null when unreadable. */
    public static Bitmap getImageThumbnail(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = Math.max(1, longer / THUMBNAIL_SIZE);
        return BitmapFactory.decodeFile(path, options);
    }
}
