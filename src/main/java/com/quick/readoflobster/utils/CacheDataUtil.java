package com.quick.readoflobster.utils;

import com.quick.readoflobster.App;

import java.io.File;
import java.util.Locale;

/**
 * The size of the app's caches (internal and external cache folders) and clearing them.
 */
public class CacheDataUtil {

    /** "0K", "12.5K", "3.2M" ... */
    public static String getTotalCacheSize() {
        long size = folderSize(App.getContext().getCacheDir()) + folderSize(App.getContext().getExternalCacheDir());
        if (size < 1024) {
            return "0K";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fM", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache() {
        deleteContents(App.getContext().getCacheDir());
        deleteContents(App.getContext().getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }
}
