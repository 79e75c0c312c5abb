/*
 * Shows an ad article page in a web view with a coins-per-share label and a share button.
 * setupViews reads the title, url, id and profit extras, fills the toolbar and label, shows the
 * loading status and calls loadUrl. loadUrl appends the app's user-agent suffix, syncs cookies,
 * loads the path under USER_API_SERVER and switches the status when the page finishes. The share
 * tap needs an id. The lifecycle methods pass pause and resume to the web view and destroy it on
 * exit.
 */
package com.quick.readoflobster.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.helper.ShareAdArticleHelper;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

public class ArticleADActivity extends BaseActivity {
    /**
     * These keys match the string literals that start and setupViews use for the extras.
     */
    public static final String BUNDLE_KEY_URL = "url";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String mWebUrl;
    @BindView(R.id.webView)
    BaseWebView mWebView;
    private String id;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    private String profit;
    public static final String PROFIT = "profit";
    public static final String ID = "id";

    public static void start(Context context, String title, String url, String id, String profit) {
        // No NEW_TASK flag is set, unlike the album screen, so the caller's context must be able
        // to start activities directly.
        Intent intent = new Intent(context, ArticleADActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("profit", profit);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_ad;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        mWebUrl = getIntent().getStringExtra("url");
        id = getIntent().getStringExtra("id");
        profit = getIntent().getStringExtra("profit");
        String title = getIntent().getStringExtra("title");
        setStatusBarTintStyle(true);
        // The profit extra is shown as given, followed by the per-share coin unit.
        tvProfit.setText(profit + "金币/次");
        initToolbar(toolbar, title);
        // 加载中
        setLoadDataStatus(10);
        loadUrl();
    }

    //加载页面
    private void loadUrl() {
        // With a missing or empty URL nothing loads and the layout stays in the loading status.
        if (!TextUtils.isEmpty(mWebUrl)) {
            // The user-agent suffix is appended to the current string, so each call adds it again.
            // setupViews calls this method once.
            mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + AppContext.getAppendUserUserAgent());
            AppContext.syncCookie(this, mWebUrl);
            // mWebUrl is a path relative to USER_API_SERVER.
            mWebView.loadUrl(AppContext.USER_API_SERVER + mWebUrl);
            mWebView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
                @Override
                public void finish() {
                    // 加载完成
                    setLoadDataStatus(11);
                }
            });
        }
    }


    @OnClick(2131231068)
    public void onViewClicked() {
        // Sharing needs the ad id, so without it the user only sees a warning.
        if (id == null) {
            ToastUtil.warning(this,"请稍候再试");
        } else {
            ShareAdArticleHelper shareAdArticleHelper = new ShareAdArticleHelper(this, id);
            shareAdArticleHelper.show();
        }
    }

    /**
     * 设置页面状态
     *
     * @param status
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before super.onResume.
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
            // The web view is detached from the layout before it is destroyed.
            loadDataLayout.removeView(mWebView); // 退出activity时，将WebView销毁
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }
}
