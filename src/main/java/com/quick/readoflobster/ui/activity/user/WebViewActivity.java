/*
 * The start intent carries a toolbar title and a url. An empty url shows the empty state and loads
 * nothing. Otherwise the loading state shows, the page loads, and each finished load switches the
 * layout to success and then calls the onPageLoaded hook that subclasses override. Back steps
 * through the web history before leaving, and teardown destroys the web view before the base
 * teardown.
 */
package com.quick.readoflobster.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

/**
 * Shows a web page (help, agreements, activities) with its title, sending the session cookie and
 * the app's User-Agent.
 */
public class WebViewActivity extends BaseActivity {

    private BaseWebView mWebView;
    private LoadDataLayout loadDataLayout;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), getIntent().getStringExtra("title"));
        loadDataLayout = findViewById(R.id.loadDataLayout);
        mWebView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("url");
        // With a null or empty url the layout stays EMPTY and no finish listener is set, so
        // onPageLoaded never fires.
        if (TextUtils.isEmpty(url)) {
            loadDataLayout.setStatus(LoadDataLayout.EMPTY);
            return;
        }
        loadDataLayout.setStatus(LoadDataLayout.LOADING);
        // The suffix is appended to the existing User-Agent rather than replacing it, so the web
        // view's default string stays at the front.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + AppContext.getAppendUserUserAgent());
        mWebView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
            @Override
            public void finish() {
                // Success is shown before the hook runs, so a subclass reacting in onPageLoaded
                // does so with the page already visible.
                loadDataLayout.setStatus(LoadDataLayout.SUCCESS);
                onPageLoaded();
            }
        });
        // Cookies are synced before loadUrl so that the very first request for the url can carry
        // them.
        AppContext.syncCookie(this, url);
        mWebView.loadUrl(url);
    }

    /** Called each time a page has finished loading. */
    protected void onPageLoaded() {
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first, and the activity closes only once there is no page
        // left to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is taken out of the layout before destroy, so it is no longer part of
            // the view tree when it is destroyed.
            loadDataLayout.removeView(mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
