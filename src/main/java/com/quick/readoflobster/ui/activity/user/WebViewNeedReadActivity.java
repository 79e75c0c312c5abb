/*
 * Shows a web page whose URL and title come from the launching intent, and shows a button once the
 * page has finished loading. Pressing the button opens a follow-up screen picked by matching the
 * URL, then closes this one. start() packs the extras that setupViews reads. Before loading,
 * loadUrl appends an app suffix to the WebView user agent and syncs cookies. The finish callback
 * switches the loading layout's status and reveals the button, and the WebView is paused, resumed
 * and destroyed along with the activity.
 */
package com.quick.readoflobster.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.activity.search.ComPositeSearchActivity;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

public class WebViewNeedReadActivity extends BaseActivity {
    /**
     * Key under which start() stores the URL; setupViews reads the same value through the literal
     * "url".
     */
    public static final String BUNDLE_KEY_URL = "url";
    @BindView(R.id.web)
    BaseWebView mWebView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bt)
    TextView tvBt;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private String mWebUrl;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewNeedReadActivity.class);
        intent.putExtra("title", title);
        intent.putExtra(BUNDLE_KEY_URL, url);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_need_read;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The "title" key is a literal shared only between start() and this line.
        mWebUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        initToolbar(toolbar, title);
        // Status 10 is set before any loading and switched to 11 by the page-finish callback; with
        // an empty URL loadUrl does nothing, so the layout stays at 10.
        setLoadDataStatus(10);
        loadUrl();
    }

    private void loadUrl() {
        if (!TextUtils.isEmpty(mWebUrl)) {
            WebSettings settings = mWebView.getSettings();
            // Appends to the WebView's current user agent rather than replacing it; setupViews
            // calls loadUrl once, so the suffix is added once.
            settings.setUserAgentString(mWebView.getSettings().getUserAgentString() + AppContext.getAppendUserUserAgent());
            // Cookies are synced before loadUrl so that the first request for the page can carry
            // them.
            AppContext.syncCookie(this, mWebUrl);
            mWebView.loadUrl(mWebUrl);
            // When the page finishes, the layout moves to status 11 and the button appears, so the
            // user can only continue after the content has loaded.
            mWebView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
                @Override
                public void finish() {
                    setLoadDataStatus(11);
                    tvBt.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void setLoadDataStatus(int showLoadData) {
        loadDataLayout.setStatus(showLoadData);
    }

    @Override
    protected void onPause() {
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
        if (mWebView != null) {
            // Detaches the WebView from the loading layout and clears its children before
            // destroy() releases it.
            loadDataLayout.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    @OnClick(R.id.tv_bt)
    public void onViewClicked() {
        // Exact string comparison against three server paths; for example, USER_API_SERVER +
        // "/document/eastday" opens EastDayActivity, and any other URL leaves the click with no
        // effect and the activity open.
        if ((AppContext.USER_API_SERVER + "/document/search-task").equals(mWebUrl)) {
            ComPositeSearchActivity.start(this);
            // Finishing after the next screen starts means pressing back does not return to this
            // page.
            finish();

        } else if ((AppContext.USER_API_SERVER + "/document/eastday").equals(mWebUrl)) {
            EastDayActivity.start(this);
            finish();

        } else if ((AppContext.USER_API_SERVER + "/document/todaylook").equals(mWebUrl)) {
            TodayLookActivity.start(this);
            finish();
        }
    }
}
