/*
 * Binds a TripatiteWebHeadView's three fields to required children of its own inflated layout, and
 * clears them in unbind.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.TripatiteWebView;

public class TripatiteWebHeadView_ViewBinding implements Unbinder {
  private TripatiteWebHeadView target;

  @UiThread
  public TripatiteWebHeadView_ViewBinding(TripatiteWebHeadView target) {
    // The header view itself is the lookup root, so its layout has to be inflated before binding.
    this(target, target);
  }

  @UiThread
  public TripatiteWebHeadView_ViewBinding(TripatiteWebHeadView target, View source) {
    this.target = target;

    target.mLLBase = Utils.findRequiredViewAsType(source, R.id.ll_base, "field 'mLLBase'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", TripatiteWebView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripatiteWebHeadView target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // There are no listeners here, so unbinding only nulls the fields.
    target.mLLBase = null;
    target.mWebView = null;
    target.container = null;
  }
}
