/*
 * Connects InviteFragment to its inflated layout. The constructor finds the web view and three
 * clickable views in source, assigns the web view to the fragment and routes each click to its
 * handler through a debouncing listener. unbind reverses this and can run only once. The three
 * views are kept in fields so that their listeners can be removed later.
 */
package com.quick.readoflobster.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.BaseWebView;

public class InviteFragment_ViewBinding implements Unbinder {
  private InviteFragment target;

  private View tvList;

  private View btCode;

  private View btLink;

  @UiThread
  public InviteFragment_ViewBinding(final InviteFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BaseWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_list, "method 'onViewClicked'");
    tvList = view;
    // The debouncing listener ignores further clicks until the current click has been handed off,
    // which prevents double taps from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_code, "method 'onCodeViewClicked'");
    btCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCodeViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_link, "method 'onLinkViewClicked'");
    btLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFragment target = this.target;
    // Clearing target here makes a second unbind call fail instead of acting silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    tvList.setOnClickListener(null);
    tvList = null;
    btCode.setOnClickListener(null);
    btCode = null;
    btLink.setOnClickListener(null);
    btLink = null;
  }
}
