/*
 * Shows a bottom-anchored dialog with one text from textArr at a time, and lets the user cycle
 * through the texts, copy one or send it. The caller sets textArr through setTextArr before the
 * view is created. current indexes the shown entry and wraps to 0 after the last one. Copy and
 * send both put the shown text on the clipboard as plain text. Send then waits 1500 ms and
 * launches the app with package name com.tencent.mm, but only if a launch intent for it exists.
 */
package com.quick.readoflobster.ui.activity.user.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quick.readoflobster.R;
import com.quick.readoflobster.utils.ToastUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;

public class ShareTextDialog extends DialogFragment {

    public String[] textArr;

    /**
     * Index into textArr of the text on screen; it lives only as long as this fragment instance.
     */
    private int current = 0;

    private TextView textView;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.dialog_invite_share_text, container, false);
        ButterKnife.findById(contentView, R.id.closeImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTextDialog.this.dismiss();
            }
        });
        textView = (TextView) ButterKnife.findById(contentView, R.id.contextTxt);
        ButterKnife.findById(contentView, R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An unset or empty array leaves the shown text unchanged.
                if (getTextArr() == null || getTextArr().length == 0) {
                    return;
                }
                // Wraps around: with three texts, current goes 0, 1, 2 and then back to 0.
                if (getTextArr() != null && current < getTextArr().length - 1) {
                    current++;
                } else {
                    current = 0;
                }
                textView.setText(textArr[current]);
            }
        });
        // Shows the entry at current only if texts were set before the view was built; otherwise
        // the layout's own text stays.
        if (getTextArr() != null && getTextArr().length > 0)textView.setText(getTextArr()[current]);

        ButterKnife.findById(contentView, R.id.toSendBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", textView.getText().toString()));
                ToastUtil.info(getContext(), "已复制，正在打开微信...", 3000).show();
                // The application context is taken now, while the fragment is attached, because
                // getContext returns null once it is detached and the delayed callback may run
                // after dismissal.
                final Context appContext = getContext().getApplicationContext();

                // No observeOn is applied, so the callback runs on the timer's background
                // scheduler and starts the activity from the application context.
                Observable.timer(1500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                PackageManager packageManager = appContext.getPackageManager();
                                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                                // 未安装微信时没有启动入口
                                if (intent == null) {
                                    return;
                                }
                                // Starting an activity from a context that is not an activity
                                // requires FLAG_ACTIVITY_NEW_TASK.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        });
            }
        });

        ButterKnife.findById(contentView, R.id.copyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same clipboard copy as the send button, without launching any app; only the
                // toast text and duration differ.
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("newPlainTextLabel", textView.getText().toString()));
                ToastUtil.info(getContext(), "已复制，打开微信发送给好友注册吧！", 1500).show();
            }
        });
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by this point, so its layout is changed here after
        // super.onStart.
        Window window = getDialog().getWindow();
        if(window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            // Full width at the bottom of the screen with a transparent window background, so only
            // the layout's own drawing shows.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public String[] getTextArr() {
        return textArr;
    }

    public void setTextArr(String[] textArr) {
        this.textArr = textArr;
    }
}
