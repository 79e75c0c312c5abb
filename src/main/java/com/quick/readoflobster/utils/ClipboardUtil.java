/*
 * Puts plain text or a raw URI on the primary clipboard, replacing what was there. Nothing happens
 * when the clipboard service is unavailable.
 */
package com.quick.readoflobster.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

/**
 * Puts text or a link on the clipboard.
 */
public class ClipboardUtil {

    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label is only a description of the clip, not part of the copied text.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void copyUri(Context context, Uri uri) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // newRawUri stores the URI as it is, without resolving its content type.
            cm.setPrimaryClip(ClipData.newRawUri("uri", uri));
        }
    }
}
