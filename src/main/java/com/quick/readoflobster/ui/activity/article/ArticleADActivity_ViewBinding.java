/*
 * Binds the article ad screen's views to fields of ArticleADActivity and sends taps on the share
 * row to its onViewClicked handler. The constructor looks up four views plus the share row inside
 * a source view, and unbind undoes both the field assignments and the listener. A binding can be
 * unbound once; a second call throws.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

public class ArticleADActivity_ViewBinding implements Unbinder {
  private ArticleADActivity target;

  /**
   * Kept only so unbind can detach the share row's click listener, since the activity holds no
   * field for that view.
   */
  private View view2131230854;

  @UiThread
  public ArticleADActivity_ViewBinding(ArticleADActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleADActivity_ViewBinding(final ArticleADActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BaseWebView.class);
    View view;
    // findRequiredView throws when the id is missing from the layout, and uses the description
    // string in its message.
    view = Utils.findRequiredView(source, R.id.ll_ad_share, "method 'onViewClicked'");
    view2131230854 = view;
    // DebouncingOnClickListener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleADActivity target = this.target;
    // A cleared binding fails here instead of touching views it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvProfit = null;
    target.loadDataLayout = null;
    target.mWebView = null;

    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
