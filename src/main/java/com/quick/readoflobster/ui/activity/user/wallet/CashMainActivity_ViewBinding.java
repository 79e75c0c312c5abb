/*
 * Connects CashMainActivity's annotated fields and its click handler to views in its layout, and
 * unbind later undoes this. Each lookup is required, so a missing id or a view of the wrong type
 * fails at bind time instead of leaving a null field. The three clickable views are kept in fields
 * only so unbind can detach their listeners. All three route into the single onViewClicked, which
 * tells them apart by id.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class CashMainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private CashMainActivity target;

  private View llMoneyView;
  private View btnCashView;
  private View btnWechatShareView;

  @UiThread
  public CashMainActivity_ViewBinding(CashMainActivity target) {
    // With no root given, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashMainActivity_ViewBinding(final CashMainActivity target, View source) {
    this.target = target;

    View view;
    // The string argument only names the field in the error thrown when the view is missing or has
    // the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
    llMoneyView = view;
    // The debouncing listener drops further clicks until the main thread runs its pending reset,
    // so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cash, "method 'onViewClicked'");
    btnCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_share, "method 'onViewClicked'");
    btnWechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CashMainActivity target = this.target;
    // A second unbind fails loudly instead of silently touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvGold = null;
    target.tvMoney = null;
    target.tabs = null;
    target.viewPager = null;

    // Removing listeners and dropping view references keeps the views from holding the activity
    // after it is gone.
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    btnCashView.setOnClickListener(null);
    btnCashView = null;
    btnWechatShareView.setOnClickListener(null);
    btnWechatShareView = null;
  }
}
