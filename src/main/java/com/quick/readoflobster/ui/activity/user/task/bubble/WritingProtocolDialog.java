/*
 * Dialog fragment that shows caller-supplied text one line per TextView, with a cancel button that
 * closes it and a second button that opens the user-terms web page. setTextContext must be called
 * before the view is created, since onCreateView reads the text once. If the text is null or empty
 * the dialog dismisses itself as soon as its view is built.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;

/*
    协议弹窗
 */
public class WritingProtocolDialog extends DialogFragment {

    @BindView(R.id.textLayout)
    LinearLayout textLayout;

    /**
     * Raw text from the caller; split on newline characters so each line becomes its own row.
     */
    private String textContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_writing_protocol, container, false);
        ButterKnife.bind(this, view);
        // TextUtils.isEmpty treats null and "" alike; the inflated view is still returned because
        // onCreateView must return one.
        if (TextUtils.isEmpty(textContext)) {
            dismissAllowingStateLoss();
            return view;
        }
        // Inner empty lines survive the split as empty rows, while trailing ones are dropped by
        // String.split; e.g. "a\n\nb\n" gives three rows: "a", "" and "b".
        String[] data = textContext.split("\n");
        if (data == null) {
            dismissAllowingStateLoss();
            return view;
        }
        for (String datum : data) {
            TextView textView = new TextView(getContext());
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_light_black));
            // The one-argument setTextSize uses scaled pixels, while setMargins below takes raw
            // pixels, so the 10 top gap does not scale with density.
            textView.setTextSize(15);
            textView.setText(datum);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 0, 0);
            textView.setLayoutParams(params);
            textLayout.addView(textView);
        }
        return view;
    }

    @OnClick(R.id.cancelBtn)
    void toBind() {
        // dismissAllowingStateLoss avoids the exception plain dismiss throws once the host's state
        // has been saved.
        dismissAllowingStateLoss();
    }

    /**
     * The dialog stays open while the terms page is shown.
     */
    @OnClick(R.id.updateBtn)
    void updateBtn(View view) {
        // 跳转到用户协议页面
        WebViewActivity.start(getActivity(), "用户条款", AppContext.USER_API_SERVER + "/common/protocol");
    }

    public void setTextContext(String textContext) {
        this.textContext = textContext;
    }

}
