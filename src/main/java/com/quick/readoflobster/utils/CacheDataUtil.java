/*
 * Sums and clears the app context's internal and external cache folders. Both walks recurse
 * through subfolders and treat a null or missing folder as empty.
 */
package com.quick.readoflobster.utils;

import com.quick.readoflobster.App;

import java.io.File;

/**
 * The size of the app's caches (internal and external cache folders) and clearing them.
 */
public class CacheDataUtil {

    /** As FileUtil.getNiceFileSize gives it: "0" when empty, else e.g. "512B", "1.50KB". */
    public static String getTotalCacheSize() {
        // getExternalCacheDir can return null when external storage is unavailable; folderSize
        // counts that as zero bytes.
        return FileUtil.getNiceFileSize(folderSize(App.getContext().getCacheDir())
                + folderSize(App.getContext().getExternalCacheDir()));
    }

    public static void clearAllCache() {
        deleteContents(App.getContext().getCacheDir());
        deleteContents(App.getContext().getExternalCacheDir());
    }

    /**
     * listFiles gives null for an unreadable folder, which then counts as zero bytes.
     */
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
            // Children are emptied first because File.delete fails on a non-empty folder. The two
            // cache folders themselves are kept; only their contents go.
            f.delete();
        }
    }
}
