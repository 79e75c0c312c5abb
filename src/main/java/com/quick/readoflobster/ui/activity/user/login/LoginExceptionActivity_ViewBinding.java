/*
 * Looks up the toolbar, loading layout and WebView for LoginExceptionActivity and assigns them to
 * its fields. No click handlers are attached, so unbind only clears those three fields.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

public class LoginExceptionActivity_ViewBinding implements Unbinder {
  private LoginExceptionActivity target;

  @UiThread
  public LoginExceptionActivity_ViewBinding(LoginExceptionActivity target) {
    // Uses the window's decor view as the search root when no view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginExceptionActivity_ViewBinding(LoginExceptionActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view's type does
    // not match.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginExceptionActivity target = this.target;
    // Guards against a second unbind: target is cleared on the first call, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadDataLayout = null;
    target.mWebView = null;
  }
}
