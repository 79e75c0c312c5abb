/*
 * Serves the picture and video files a test writes as rows of media-store queries, so the app's
 * pickers find them on the Robolectric device. putImage and putVideo write a file under the public
 * Pictures or Movies directory, add it to a static list and register this class with Robolectric
 * for the "media" authority. query chooses the list by the URI, walks it newest first and fills
 * only the caller's projected columns. The lists are static and shared by every provider instance,
 * so they stay filled until clear runs.
 */
package com.quick.readoflobster;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The pictures and videos a test puts on the Robolectric device, answered as the media store
 * (authority "media") answers the app's pickers.
 */
public final class DeviceMedia extends ContentProvider {

    /**
     * Static so that the instance Robolectric creates on registration sees files added through the
     * static methods; each list is kept in the order files were put, oldest first.
     */
    private static final List<File> IMAGES = new ArrayList<>();
    private static final List<File> VIDEOS = new ArrayList<>();

    /** A small PNG of one colour in the device's Pictures folder, listed by the media store. */
    static File putImage(String name, int color) throws IOException {
        // mkdirs is needed because the public Pictures directory may not exist yet on a fresh
        // Robolectric device.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        file.getParentFile().mkdirs();
        // An 8x8 bitmap filled with one colour; PNG is lossless, so the quality argument of 100
        // has no effect.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered only after try-with-resources has closed the stream, so a query's
        // file.length() reports the finished PNG.
        register(IMAGES, file);
        return file;
    }

    static File putImage(String name) throws IOException {
        // A fixed colour for tests that only need some picture to exist.
        return putImage(name, Color.rgb(200, 60, 40));
    }

    /** A file of the given bytes in the device's Movies folder, listed by the media store as a video. */
    static File putVideo(String name, byte[] bytes) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), name);
        file.getParentFile().mkdirs();
        // Files.write creates the file, or truncates an existing one, before writing the bytes.
        Files.write(file.toPath(), bytes);
        register(VIDEOS, file);
        return file;
    }

    /** A device with no media, as each test starts. */
    static void clear() {
        // Only the lists are emptied; files already written stay on disk but are no longer listed.
        IMAGES.clear();
        VIDEOS.clear();
    }

    private static void register(List<File> list, File file) {
        list.add(file);
        // Each call registers a new instance for the authority; because the lists are static, any
        // of them answers the same.
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Any URI whose text contains "video" reads the video list, for example the external video
        // media URI; every other URI reads the images.
        boolean video = uri.toString().contains("video");
        MatrixCursor cursor = new MatrixCursor(projection);
        List<File> files = video ? VIDEOS : IMAGES;
        // Walks from the last registered file to the first, so the newest comes first whatever
        // sortOrder asks.
        for (int i = files.size() - 1; i >= 0; i--) {
            File file = files.get(i);
            // Only the first selection argument counts: its % signs are stripped and the rest must
            // appear in the path, so "%Camera%" keeps files whose path contains "Camera".
            if (selectionArgs != null && selectionArgs.length > 0 && !file.getPath().contains(selectionArgs[0].replace("%", ""))) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case MediaStore.MediaColumns.DATA: row[c] = file.getAbsolutePath(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[c] = file.getName(); break;
                    // Seconds since the epoch plus the list index, so a later file sorts as newer
                    // even within the same second: at second t, index 0 gives t and index 2 gives
                    // t+2.
                    case MediaStore.MediaColumns.DATE_ADDED: row[c] = file.lastModified() / 1000 + i; break;
                    case MediaStore.MediaColumns.SIZE: row[c] = file.length(); break;
                    case MediaStore.Video.VideoColumns.DURATION: row[c] = 5000L; break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[c] = video ? "video/mp4" : "image/png"; break;
                    // Any other column, such as the row id, gets a 1-based number in registration
                    // order, so the first file put is 1.
                    default: row[c] = i + 1; break;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Queries are the only operation served; type lookups, inserts, deletes and updates change
        // nothing.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
