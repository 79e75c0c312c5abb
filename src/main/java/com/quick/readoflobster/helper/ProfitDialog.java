/*
 * Shows a profit amount in a small dialog that closes itself. The constructor inflates the layout
 * and sizes the window once, setProfit_num_text changes the number shown, and each show call
 * schedules a dismiss through a Handler two seconds later.
 */
package com.quick.readoflobster.helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quick.readoflobster.R;

/**
 * 收益弹窗
 */

public class ProfitDialog extends Dialog {

    private TextView profit_num_text;
    /**
     * Delivers the delayed dismiss message; it is created in initView on the thread that builds
     * the dialog.
     */
    private Handler mHandler;
    private static final int DISMISS_DIALOG = 0;

    public ProfitDialog(@NonNull Context context) {
        this(context, R.style.loading_dialog);
    }

    private ProfitDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    @SuppressLint("HandlerLeak")
    private void initView() {
        // The layout must contain a view with id profit_num_text, which setProfit_num_text writes
        // to.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.toast_profit, null);
        profit_num_text = view.findViewById(R.id.profit_num_text);
        setContentView(view);
        // 设置点击屏幕Dialog不消失
        this.setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params;
            params = dialogWindow.getAttributes();
            // The dialog is 55% of the screen width; on a 1080-pixel-wide display that is 594
            // pixels.
            params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.55);
            // 背景不变暗
            params.dimAmount = 0;
            dialogWindow.setAttributes(params);
        }

        // Handler with no arguments binds to the Looper of the constructing thread, so the dialog
        // must be built on a thread that has one, normally the main thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == DISMISS_DIALOG) {
                    dismiss();
                }
            }
        };
    }

    @Override
    public void show() {
        super.show();
        // Each show queues another dismiss 2000 ms later. An earlier pending message is
        // removed first, so the dialog always stays for the full 2 s after the latest show.
        mHandler.removeMessages(DISMISS_DIALOG);
        mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG, 2000);
    }

    @SuppressLint("SetTextI18n")
    public void setProfit_num_text(int profit) {
        // The int is turned into a String first: setText(int) would treat the number as a string
        // resource id, while 25 becomes the text "25" here.
        profit_num_text.setText(profit + "");
    }

    public void setProfit_type_text(String profit_type) {
    }
}
