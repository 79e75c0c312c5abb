/*
 * Bottom-anchored comment input dialog. The factory stores the hint in the fragment arguments and
 * onCreate reads it back; onCreateView inflates the input layout, focuses the field and keeps
 * asking the input method to show the keyboard until it succeeds. A text watcher switches the send
 * button between an enabled and a disabled background as the field fills or empties. Pressing send
 * rejects empty input with a toast; otherwise the text goes to the registered SendBackListener, if
 * one is set, and the dialog is dismissed. The listener must be set before send is pressed, or the
 * typed text is dropped when the dialog closes.
 */
package com.quick.readoflobster.widget;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * 自定义评论框
 */

public class KeyMapDialog extends DialogFragment {

    /**
     * Stays null when the fragment was created without arguments, which leaves the field with no
     * hint.
     */
    private String textHint;
    private EditText inputDlg;
    private InputMethodManager inputMethodManager;
    /**
     * The hint goes through the arguments bundle rather than a field so that it is still there
     * when the system recreates the fragment; onCreate reads it back under the same "textHint"
     * key.
     */
    public static KeyMapDialog newInstance(String textHint){
        KeyMapDialog commentDialog = new KeyMapDialog();
        Bundle bundle = new Bundle(1);
        bundle.putString("textHint", textHint);
        commentDialog.setArguments(bundle);
        return commentDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            textHint = getArguments().getString("textHint");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog uses the BottomDialog style; the window settings below pin it to the bottom
        // edge at full width with a half-strength dim behind it.
        Dialog dialog = new Dialog(getActivity(),R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.comment_dialog_layout);
        Window window = dialog.getWindow();
        if (window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.alpha = 1.0f;
            params.dimAmount = 0.5f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return dialog;
    }

    /**
     * 创建DialogFragment 的视图时调用该方法，必须返回 DialogFragment的视图,
     * 返回NULL 表示该 DialogFragment无用户界面,如果重写该方法,则必须返回 视图
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //LayoutInflater 用于将一个 XML 定义的布局ID转换成相应的 View ; 解析布局参数,创建相应的View对象
        //root --参数指定的是 父容器
        //attachToRoot --指定在加载布局时是否加入到root参数容器中 ,此处设置为 false
        View view = inflater.inflate(R.layout.comment_dialog_layout,container,false);
        inputDlg = (EditText) view.findViewById(R.id.et_comment_content);
        inputDlg.setHint(textHint);
        inputDlg.setFocusable(true);
        inputDlg.setFocusableInTouchMode(true);
        // Focus is requested here so that the keyboard shown from the layout listener below
        // attaches to this field.
        inputDlg.requestFocus();
        // The listener runs on every layout pass of the tree and removes itself only once
        // showSoftInput reports success, so it keeps retrying while the window is not ready to
        // take input.
        inputDlg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                //输入法弹出后移除监听
                if (inputMethodManager != null && inputMethodManager.showSoftInput(inputDlg,0)){
                    inputDlg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // Declared final because both the click handler and the text watcher below use it.
        final TextView tv_send = (TextView) view.findViewById(R.id.tv_comment_send);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String replyComment = inputDlg.getText().toString();
                // Empty input shows a toast and returns early, so the dialog stays open for the
                // user to type.
                if (TextUtils.isEmpty(replyComment)){
                    ToastUtil.normal(getActivity(),"输入内容为空",true).show();
                    return;
                }
                // The field is cleared before the text is handed on, so the callback gets the
                // typed string and a reopened dialog starts empty; without a listener the text
                // stays and the dialog still closes.
                if (sendBackListener != null){
                    inputDlg.setText("");
                    sendBackListener.sendBack(replyComment);
                }
                dismiss();
            }
        });

        /**
         * 监听 EditText 内容是否改变
         */
        inputDlg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any non-empty content enables sending with the active background; deleting down
                // to zero characters disables the button and restores the idle background.
                if (s.length() >0){
                    tv_send.setEnabled(true);
                    tv_send.setClickable(true);
                    tv_send.setBackgroundResource(R.drawable.comment_cansend);
                }else {
                    tv_send.setEnabled(false);
                    tv_send.setBackgroundResource(R.drawable.comment_send);
                }
            }
        });
        return view;
    }

    /**
     * If there is no activity or no focused view, the resulting NullPointerException is caught and
     * printed, so the call does nothing in that case.
     */
    public void hideSoftkeyboard(){
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (NullPointerException e ){
            e.printStackTrace();
        }
    }

    public SendBackListener sendBackListener;
    /**
     * Callback that receives the non-empty comment text when send is pressed.
     */
    public interface SendBackListener{
        void sendBack(String replyComment);
    }

    public void setSendBackListener(SendBackListener sendBackListener) {
        this.sendBackListener = sendBackListener;
    }
}
