package com.quick.readoflobster.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The WebView of an external-link post: the page's own address loads in it, and two listeners
 * hear of the page: one when it has finished loading, one when it is fully drawn (progress 100).
 */
public class TripatiteWebView extends WebView {

    /** Told when the page has finished loading. */
    public interface OnPageFinshListener {
        void finish();
    }

    /** Told when the page has loaded completely. */
    public interface OnPageFinishedListener {
        void finish();
    }

    private OnPageFinshListener onPageFinshListener;
    private OnPageFinishedListener onPageFinishedListener;

    public TripatiteWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public TripatiteWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onPageFinshListener != null) {
                    onPageFinshListener.finish();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100 && onPageFinishedListener != null) {
                    onPageFinishedListener.finish();
                }
            }
        });
    }

    public void setOnPageFinshListener(OnPageFinshListener listener) {
        this.onPageFinshListener = listener;
    }

    public void setOnPageFinshedListener(OnPageFinishedListener listener) {
        this.onPageFinishedListener = listener;
    }
}
