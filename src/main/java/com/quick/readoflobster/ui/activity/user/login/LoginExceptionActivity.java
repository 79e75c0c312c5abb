/*
 * Shows a server page in a WebView under the toolbar, with the address built from
 * AppContext.USER_API_SERVER plus a fixed path. The loading layout is set to status 10 before the
 * load and to 11 when the WebView reports the page finished. The activity forwards pause, resume
 * and destroy to the WebView.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

public class LoginExceptionActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginExceptionActivity.class);
        context.startActivity(intent);
    }

    public static final String BUNDLE_KEY_URL = "url";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    BaseWebView mWebView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private String mWebUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        mWebUrl = AppContext.USER_API_SERVER + "/document/suspicious";
        initToolbar(toolbar, "登录异常");
        // Status 10 is set before the load starts, and the page-finish listener below is the only
        // thing that moves it to 11.
        setLoadDataStatus(10);
        loadUrl();
    }

    private void loadUrl() {
        if (!TextUtils.isEmpty(mWebUrl)) {
            // Appends the app's own suffix to the WebView's default user agent, so the server
            // receives both.
            mWebView.getSettings()
                    .setUserAgentString(mWebView.getSettings().getUserAgentString() + AppContext.getAppendUserUserAgent());
            mWebView.loadUrl(mWebUrl);
            mWebView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
                @Override
                public void finish() {
                    setLoadDataStatus(11);
                }
            });
        }
    }

    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
    }

    @Override
    protected void onPause() {
        // Pausing the WebView while the activity is paused stops its page work when the screen is
        // hidden, and onResume restarts it.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of loadDataLayout and emptied before destroy, so it is no
        // longer attached when its resources are released.
        if (mWebView != null) {
            loadDataLayout.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
