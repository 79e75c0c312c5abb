/*
 * Header view that inflates a layout holding a web view and loads the post's url into it with
 * JavaScript enabled. It forwards the web view's page-finish events to two listeners. The first
 * listener is told only on the first finish, tracked by isLoadDone, while the second is told on
 * every finish. Both listeners have to be set before the page finishes, because the callbacks call
 * them without a null check. onPause, onResume and onDestroy pass lifecycle calls on to the web
 * view.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.widget.TripatiteWebView;

public class TripatiteWebHeadView extends FrameLayout {

  @BindView(R.id.webView) TripatiteWebView mWebView;
  @BindView(R.id.ll_base) LinearLayout mLLBase;
  @BindView(R.id.ad_container) FrameLayout container;

  private PostData mPostData;
  private Context mContext;

  public OnPageFinishListener onPageFinishListener;
  public OnPageFinishedListener onPageFinishedListener;
  private boolean isLoadDone = false;

  public TripatiteWebHeadView(@NonNull Context context, @NonNull PostData data) {
    super(context);
    this.mContext = context;
    this.mPostData = data;
    // initView must run first, because binding fills in the mWebView that initWebView uses.
    initView();
    initWebView();
    initData();
  }

  private void initView() {

    inflate(mContext, R.layout.header_tirpartite_detail, this);
    ButterKnife.bind(this);
  }

  private void initWebView() {
    mWebView.loadUrl(mPostData.getUrl());
    // Mixed content mode exists only from Lollipop onward, so older versions skip it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mWebView.getSettings()
          .setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setBlockNetworkImage(false);
    mWebView.setOnPageFinshListener(new TripatiteWebView.OnPageFinshListener() {
      @Override
      public void finish() {
        // Notify only the first time the page finishes loading
        if (!isLoadDone) {
          isLoadDone = true;
          onPageFinishListener.onFinish();
        }
      }
    });

    mWebView.setOnPageFinshedListener(new TripatiteWebView.OnPageFinishedListener() {
      @Override
      public void finish() {
        // Unlike the first-finish listener, this one fires for every finished event from the web
        // view.
        onPageFinishedListener.onFinish();
      }
    });
  }
  public void onPause() {
    if (mWebView != null)
    {
      mWebView.onPause();
    }

  }
  public void onResume() {
    if (mWebView != null) {
      mWebView.onResume();
    }
  }
  public void onDestroy(){
    if (mWebView != null) {
      // The web view is detached from its parent layout before it is destroyed, and isLoadDone is
      // cleared afterwards.
      mLLBase.removeView(mWebView);
      mWebView.removeAllViews();
      mWebView.destroy();
    }
    isLoadDone = false;
  }

  @SuppressLint("SetTextI18n") private void initData() {

  }
  public void setOnPageFinishListener(OnPageFinishListener onPageFinishListener) {
    this.onPageFinishListener = onPageFinishListener;

  }

  public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
    this.onPageFinishedListener = onPageFinishedListener;
  }
  public interface OnPageFinishListener {
    void onFinish();
  }
  public interface OnPageFinishedListener{
    void onFinish();
  }

}
