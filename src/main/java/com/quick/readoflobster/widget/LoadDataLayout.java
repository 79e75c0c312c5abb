package com.quick.readoflobster.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps a screen's content and covers it with a state while it loads: 10 loading, 11 loaded (the
 * content shows), 12 no data (the empty text), 13 failed. A tap on the layout reaches the listener
 * set on it, which the screens use to try again.
 */
public class LoadDataLayout extends FrameLayout {

    public static final int LOADING = 10;
    public static final int SUCCESS = 11;
    public static final int EMPTY = 12;
    public static final int ERROR = 13;

    private final TextView stateView;
    private String emptyText = "暂无数据";
    private int status = SUCCESS;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setTextColor(Color.GRAY);
        stateView.setBackgroundColor(Color.WHITE);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEmptyText(String text) {
        this.emptyText = text;
        if (status == EMPTY) {
            stateView.setText(text);
        }
    }

    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case LOADING:
                stateView.setText("加载中...");
                break;
            case EMPTY:
                stateView.setText(emptyText);
                break;
            case ERROR:
                stateView.setText("加载失败，点击重试");
                break;
            default:
                break;
        }
        stateView.setVisibility(status == SUCCESS ? GONE : VISIBLE);
        stateView.bringToFront();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(status == SUCCESS ? VISIBLE : INVISIBLE);
            }
        }
    }
}
