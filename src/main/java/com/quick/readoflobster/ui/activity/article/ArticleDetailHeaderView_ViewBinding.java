/*
 * Binds ArticleDetailHeaderView's layout children to its fields and wires the like and unlike
 * buttons to its onClick. Unlike the activity bindings, the header itself can be the search root,
 * so lookups stay inside its inflated layout. Both buttons share one handler, which tells them
 * apart by id. unbind clears fields and listeners, and throws if called twice.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.IconButton;

public class ArticleDetailHeaderView_ViewBinding implements Unbinder {
  private ArticleDetailHeaderView target;

  private View ibLike;

  private View ibUnlike;

  @UiThread
  public ArticleDetailHeaderView_ViewBinding(ArticleDetailHeaderView target) {
    // The view is both target and search root, so this must run after the header layout has been
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public ArticleDetailHeaderView_ViewBinding(final ArticleDetailHeaderView target, View source) {
    this.target = target;

    target.mLLBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'mLLBase'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BaseWebView.class);
    View view;
    // A single lookup provides both the button field and the view that receives the listener.
    view = Utils.findRequiredView(source, R.id.ib_like, "field 'mLikeBtn' and method 'onClick'");
    target.mLikeBtn = Utils.castView(view, R.id.ib_like, "field 'mLikeBtn'", IconButton.class);
    ibLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_unlike, "field 'mUnlikeBtn' and method 'onClick'");
    target.mUnlikeBtn = Utils.castView(view, R.id.ib_unlike, "field 'mUnlikeBtn'", IconButton.class);
    ibUnlike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are fields only and get no click handling.
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'container'", FrameLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLBase = null;
    target.mWebView = null;
    target.mLikeBtn = null;
    target.mUnlikeBtn = null;
    target.mRecView = null;
    target.container = null;
    target.mBannerContainer = null;

    // Listeners are removed through the saved references, because the header's button fields were
    // nulled just above.
    ibLike.setOnClickListener(null);
    ibLike = null;
    ibUnlike.setOnClickListener(null);
    ibUnlike = null;
  }
}
