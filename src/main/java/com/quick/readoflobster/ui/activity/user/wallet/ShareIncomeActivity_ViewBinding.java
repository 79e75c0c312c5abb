/*
 * Connects ShareIncomeActivity's toolbar, text indicator and banner pager fields to views in its
 * layout. Required lookups make a missing or mistyped view fail during binding. With no click
 * handlers bound, unbind only clears the three fields and the stored target, and a second call
 * throws. Without an explicit root, the first constructor searches the activity window's decor
 * view.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.zhengsr.viewpagerlib.indicator.TextIndicator;
import com.zhengsr.viewpagerlib.view.BannerViewPager;

public class ShareIncomeActivity_ViewBinding implements Unbinder {
  private ShareIncomeActivity target;

  @UiThread
  public ShareIncomeActivity_ViewBinding(ShareIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareIncomeActivity_ViewBinding(ShareIncomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", BannerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.indicator = null;
    target.viewPager = null;
  }
}
