/*
 * Static helpers for files: writing a Bitmap to disk, deleting files or directory trees, reading a
 * file as UTF-8 text, and pulling names and extensions out of paths. They also format byte counts
 * and check image size, video size and video length before upload. Sizes are read by opening a
 * stream and asking available(). Most I/O failures are printed and turned into an empty, zero or
 * default result instead of being thrown. The private constructor keeps the class from being
 * instantiated.
 */
package com.quick.readoflobster.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 文件工具类
 */

public class FileUtil {

    /**
     * Binary units, each 1024 times the one before; the TB and PB shifts use the long literal 1L
     * because an int shift cannot reach 2^40.
     */
    private static final long UNIT_KB = 1 << 10;

    private static final long UNIT_MB = 1 << 20;

    private static final long UNIT_GB = 1 << 30;

    private static final long UNIT_TB = 1L << 40;

    public static final long UNIT_PB = 1L << 50;

    private FileUtil() {
    }

    public static void writeBitmap(Bitmap bm, File file) {
        // Missing parent directories are created first so the FileOutputStream below can be
        // opened.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream outputStream = null;

        try {
            outputStream = new FileOutputStream(file);
            // PNG is lossless, so Android's compressor ignores the quality value 80.
            bm.compress(Bitmap.CompressFormat.PNG, 80, outputStream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null)

                try {
                    // Flush and close run in finally so the stream is released even if compress
                    // throws.
                    outputStream.flush();
                    outputStream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

    }

    /**
     * 安全删除文件
     *
     * @param f:要删除的文件
     * @return boolean 删除文件信息的通知，true:删除成功。反之false;
     */
    public static boolean deleteFileSafe(File f) {
        if (null == f) {
            return false;
        }
        // Only regular files are deleted; directories and missing paths return false. A true
        // result means a delete was issued, because the return value of delete() is not checked.
        if (f.isFile() && f.exists()) {
            f.delete();
            return true;
        }
        return false;
    }


    /**
     * 按目录删除文件，或者目录
     *
     * @param dirFile:要删除的目录
     * @return boolean：true:删除成功。反之false;
     */
    private static boolean deleteDir(File dirFile) {
        // 目录则先递归删除其中的内容
        if (dirFile.isDirectory()) {
            // Depth-first: children are removed before their directory, because File.delete only
            // removes empty directories. The first child that fails stops the walk and returns
            // false, leaving the rest in place.
            String[] children = dirFile.list();
            for (String string : children) {
                boolean success = deleteDir(new File(dirFile, string));
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for plain files and for a directory whose children have all been removed.
        return dirFile.delete();
    }

    /**
     * 文件读取
     *
     * @return String 返回文件内容
     */
    public static String getFileContent(String path) {
        InputStream in = null;

        String returnDate = "";
        try {
            in = new FileInputStream(new File(path));
            // The buffer is sized from available() and filled in one read. The bytes are decoded
            // as UTF-8, and any IOException leaves the empty string as the result.
            byte[] by = new byte[in.available()];
            in.read(by);
            returnDate = new String(by, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnDate;
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        filePath = filePath.trim();

        // Splits on both slash and backslash, so Windows and Unix paths both work; trailing empty
        // pieces are dropped, so "dir/" yields "dir".
        String[] split = filePath.split("[\\\\/]");
        // 获取文件名（带有扩展名）
        String fileNameWithExetension = split[split.length - 1];

        int lastDotIndex = fileNameWithExetension.lastIndexOf(".");

        if (lastDotIndex == -1) {
            // 无扩展名
            return fileNameWithExetension;
        } else {
            // Cuts at the last dot only: "a/photo.tar.gz" gives "photo.tar", and ".hidden" gives
            // an empty string.
            return fileNameWithExetension.substring(0, lastDotIndex);
        }
    }

    public static String getFileNameWithExt(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        filePath = filePath.trim();

        String[] split = filePath.split("[\\\\/]");
        // 获取文件名（带有扩展名）
        return split[split.length - 1];
    }


    /**
     * 根据字节获取文件大小
     */
    public static String getNiceFileSize(long size) {
        if (size <= 0) {
            return "0";
        }

        // Picks the largest unit the size reaches and prints two decimals: 1536 gives "1.50KB",
        // 1023 stays "1023B", and zero or a negative size gives "0".
        final DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        final double sizeF;

        if (size >= UNIT_TB) {
            sizeF = size / (double) UNIT_TB;
            return decimalFormat.format(sizeF) + "TB";
        }
        if (size >= UNIT_GB) {
            sizeF = size / (double) UNIT_GB;
            return decimalFormat.format(sizeF) + "GB";
        }
        if (size >= UNIT_MB) {
            sizeF = size / (double) UNIT_MB;
            return decimalFormat.format(sizeF) + "MB";
        }
        if (size >= UNIT_KB) {
            sizeF = size / (double) UNIT_KB;
            return decimalFormat.format(sizeF) + "KB";
        }

        return size + "B";
    }


    /**
     * 获取文件的格式 如果文件名没有后缀，或者不包含“”.”或者是空串,则返回null
     */
    public static String getFileType(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            if (fileName.lastIndexOf(".") != -1) {
                // Returns the text after the last dot, lowercased: "IMG.JPG" gives "jpg", and
                // "name." gives an empty string.
                return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
            }
        } else {
            return null;
        }
        return null;
    }


    /**
     * 验证上传的图片是否符合要求
     *
     * @return true true符合要求，false不符合要求
     */
    public static boolean checkImgFileSize(String path) throws IOException {
        // The limit 5 is multiplied by 1024 three times below, so the threshold is 5 * 2^30 bytes,
        // compared as a float.
        float maxSize = 5; // 文件大小
        long fileSize = 0;
        File file = new File(path);
        FileInputStream fis = null;
        // The stream is opened outside the try, so a missing file throws FileNotFoundException to
        // the caller.
        fis = new FileInputStream(file);
        try {
            fileSize = fis.available(); // 获取文件大小（byte）
        } finally {
            fis.close();
        }

        if (fileSize > maxSize * 1024 * 1024 * 1024) { // 判断文件大小
            return false;
        }

        return true;
    }

    /**
     * 验证上传的视频是否符合要求
     *
     * @return true true符合要求，false不符合要求
     */
    public static boolean checkVideoFileSize(String path) {
        float maxSize = 50; // 文件大小
        long fileSize = 0;
        File file = new File(path);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // If opening or reading fails, fileSize stays 0 and the check below passes.
            fileSize = fis.available(); // 获取文件大小（byte）
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The threshold here is 50 * 1024^3 bytes.
        if (fileSize > maxSize * 1024 * 1024 * 1024) { // 判断文件大小
            return false;
        }

        return true;
    }

    /*
     * 验证上传视频的时长
     */
    public static boolean checkVideoDuration(String path) {
        boolean flag = true;

        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);

            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);  // 播放时长单位为毫秒

            // The duration in milliseconds is truncated to whole seconds: 60999 ms gives 60 and
            // passes, while 61000 ms gives 61 and fails. A missing duration makes parseLong throw.
            long sec = Long.parseLong(time) / 1000;

            // 时长不超过一分钟才符合要求
            flag = sec <= 60;
        } finally {
            try {
                // The retriever is released in finally, and exceptions from setDataSource or
                // parsing still reach the caller afterwards.
                retr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return flag;
    }

    //获取文件大小
    public static long getImageSize(String str) {
        File file = new File(str);
        FileInputStream fis = null;
        long fileSize = 0;
        try {
            fis = new FileInputStream(file);
            // Returns 0 if the file cannot be opened or read.
            fileSize = fis.available(); // 获取文件大小（byte）
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileSize;
    }


    public static boolean isContainChinese(String str) {

        // Matches any single character in the CJK Unified Ideographs range U+4E00 to U+9FA5; one
        // match anywhere is enough.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }
}
