/*
 * Configures a WebView so pages run scripts, keep DOM storage and fit their wide layout to the
 * screen, decides which links it follows, and reports each finished load to one optional listener.
 * The listener is read from a field inside the client, so it may be set or replaced at any time
 * after construction.
 */
package com.quick.readoflobster.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebView: JavaScript and DOM storage on, links stay inside it, and a listener hears when
 * a page has finished loading.
 */
public class BaseWebView extends WebView {

    /** Told when a page has finished loading. */
    public interface OnPageFinshListener {
        void finish();
    }

    private OnPageFinshListener onPageFinshListener;

    public BaseWebView(Context context) {
        // Passes a null attribute set so both constructors share the one setup below.
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load http and https links, so they stay
                // in this view; any other scheme returns true and is neither loaded here nor
                // handed elsewhere.
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (onPageFinshListener != null) {
                    onPageFinshListener.finish();
                }
            }
        });
    }

    public void setOnPageFinshListener(OnPageFinshListener listener) {
        this.onPageFinshListener = listener;
    }
}
