/*
 * Builds Toasts for the caller to show and keeps two loading dialogs in static fields. The kind
 * overloads differ only in background color, which tinted sets on the toast's default view with
 * white text; the withIcon flags are accepted but not read. profit inflates its own layout and
 * centers it. Each show method first dismisses its own earlier dialog, so at most one of each kind
 * is up, and each dismiss clears its field.
 */
package com.quick.readoflobster.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quick.readoflobster.R;

/**
 * The app's toasts (normal, info, success, warning, error, each tinted by kind; profit shows the
 * coins earned) and its one loading dialog. The caller shows the toast it gets back.
 */
public class ToastUtil {

    /**
     * Each dialog holds the context it was built from until its dismiss method clears the field.
     */
    private static Dialog loadingDialog;
    private static Dialog redPaperLoadingDialog;

    public static Toast normal(Context context, String message) {
        return tinted(context, message, Color.parseColor("#353A3E"), Toast.LENGTH_SHORT);
    }

    public static Toast normal(Context context, String message, boolean withIcon) {
        return normal(context, message);
    }

    public static Toast info(Context context, String message) {
        return tinted(context, message, Color.parseColor("#3F51B5"), Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, String message, boolean withIcon) {
        return info(context, message);
    }

    /** duration in milliseconds; a toast can only be short (about 2 s) or long (about 3.5 s). */
    public static Toast info(Context context, String message, int duration) {
        // duration only chooses a length: 3000 gives LENGTH_LONG, while 2000 or less gives
        // LENGTH_SHORT.
        return tinted(context, message, Color.parseColor("#3F51B5"), duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, String message, boolean withIcon) {
        return tinted(context, message, Color.parseColor("#388E3C"), Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, String message) {
        return tinted(context, message, Color.parseColor("#FFA900"), Toast.LENGTH_SHORT);
    }

    public static Toast warning(Context context, String message, boolean withIcon) {
        return warning(context, message);
    }

    public static Toast error(Context context, String message) {
        return tinted(context, message, Color.parseColor("#D50000"), Toast.LENGTH_SHORT);
    }

    public static Toast error(Context context, String message, boolean withIcon) {
        return tinted(context, message, Color.parseColor("#D50000"), Toast.LENGTH_SHORT);
    }

    /** The coins a task gave, with its message (toast_profit). */
    public static Toast profit(Context context, int profit, String message) {
        // Inflated with a null parent, so the root layout params in toast_profit are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_profit, null);
        TextView text = view.findViewById(R.id.profit_num_text);
        // For example, profit 50 with message "done" gives "+50金币 done". A null message leaves the
        // text ending in a space.
        text.setText("+" + profit + "金币 " + (message == null ? "" : message));
        // The toast is made on the application context, while the view keeps the caller's context
        // for its theme.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        return toast;
    }

    private static Toast tinted(Context context, String message, int color, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        View view = toast.getView();
        // getView can return null, in which case the toast keeps its default look.
        if (view != null) {
            view.setBackgroundColor(color);
            // android.R.id.message is the text view of the platform's default toast layout.
            TextView text = view.findViewById(android.R.id.message);
            if (text != null) {
                text.setTextColor(Color.WHITE);
            }
        }
        return toast;
    }

    public static void showLoadingDialog(Context context) {
        // Dismissing first keeps a second call from leaving the earlier dialog on screen with no
        // reference left to close it.
        dismissLoadingDialog();
        loadingDialog = progressDialog(context);
        loadingDialog.show();
    }

    public static void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so a later show starts fresh.
        loadingDialog = null;
    }

    public static void showRedPaperLoadingDialog(Context context) {
        // Kept apart from the loading dialog, so both can be up at once and each dismiss closes
        // only its own.
        dismissRedPaperLoadingDialog();
        redPaperLoadingDialog = progressDialog(context);
        redPaperLoadingDialog.show();
    }

    public static void dismissRedPaperLoadingDialog() {
        if (redPaperLoadingDialog != null && redPaperLoadingDialog.isShowing()) {
            redPaperLoadingDialog.dismiss();
        }
        redPaperLoadingDialog = null;
    }

    private static Dialog progressDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setContentView(new ProgressBar(context));
        // Not cancelable, so Back does not close it; only the matching dismiss method does.
        dialog.setCancelable(false);
        return dialog;
    }
}
