/*
 * Binds HomeFragment's tab layout, pager and text switcher, and routes clicks on two views to the
 * single onViewClicked(View), which tells them apart by id. unbind reverses every step and may be
 * called only once.
 */
package com.quick.readoflobster.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131231089;

  private View view2131231035;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type, with the quoted field name in the message.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", ViewPager.class);
    target.switcher = Utils.findRequiredViewAsType(source, R.id.switcher, "field 'switcher'", TextSwitcher.class);
    view = Utils.findRequiredView(source, R.id.ll_hot, "method 'onViewClicked'");
    view2131231089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task, "method 'onViewClicked'");
    view2131231035 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
    target.switcher = null;

    view2131231089.setOnClickListener(null);
    view2131231089 = null;
    view2131231035.setOnClickListener(null);
    view2131231035 = null;
  }
}
