/*
 * Connects ComPositeSearchActivity's annotated fields to views found by id under a source view,
 * and routes clicks on five of those views to the activity's onClick. The one-argument constructor
 * uses the window's decor view as the source. unbind clears the fields and the listeners, and it
 * may run only once per binding.
 */
package com.quick.readoflobster.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

/**
 * Keeps the target and each clickable view so that unbind can detach exactly the listeners set
 * here.
 */
public class ComPositeSearchActivity_ViewBinding implements Unbinder {
  private ComPositeSearchActivity target;

  /**
   * Each of these five fields keeps one clicked view for unbind; this one holds tv_article_search.
   */
  private View view2131231373;

  /**
   * Holds the tv_search view.
   */
  private View view2131231471;

  /**
   * Holds the back_btn view.
   */
  private View view2131230769;

  /**
   * Holds the btn_comsearch view.
   */
  private View view2131230795;

  /**
   * Holds the btn_search view.
   */
  private View view2131230807;

  @UiThread
  public ComPositeSearchActivity_ViewBinding(ComPositeSearchActivity target) {
    // The decor view spans the whole window, so each id below is looked up across the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComPositeSearchActivity_ViewBinding(final ComPositeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in its message, so a layout mismatch shows up when binding.
    target.flHotList = Utils.findRequiredViewAsType(source, R.id.fl_hotList, "field 'flHotList'", FrameLayout.class);
    target.flSearchList = Utils.findRequiredViewAsType(source, R.id.fl_searchList, "field 'flSearchList'", FrameLayout.class);
    target.mHotRecView = Utils.findRequiredViewAsType(source, R.id.hotRecView, "field 'mHotRecView'", RecyclerView.class);
    target.mSearchListRecView = Utils.findRequiredViewAsType(source, R.id.searchListRecView, "field 'mSearchListRecView'", RecyclerView.class);
    // A view that has a click method is found first and cast afterwards, so one lookup serves both
    // the field and the listener.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
    target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    view2131230769 = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable post has run, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_article_search, "field 'mTvSearch'", EditText.class);
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearch' and method 'onClick'");
    target.mSearch = Utils.castView(view, R.id.tv_search, "field 'mSearch'", TextView.class);
    view2131231471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comsearch, "field 'mBtnComSearch' and method 'onClick'");
    target.mBtnComSearch = Utils.castView(view, R.id.btn_comsearch, "field 'mBtnComSearch'", TextView.class);
    view2131230795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'mBtnSearch' and method 'onClick'");
    target.mBtnSearch = Utils.castView(view, R.id.btn_search, "field 'mBtnSearch'", TextView.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.loadDataLayoutWeb = Utils.findRequiredViewAsType(source, R.id.loadDataLayoutWeb, "field 'loadDataLayoutWeb'", LoadDataLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", BaseWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComPositeSearchActivity target = this.target;
    // A second unbind throws, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views.
    target.flHotList = null;
    target.flSearchList = null;
    target.mHotRecView = null;
    target.mSearchListRecView = null;
    target.mBackBtn = null;
    target.mTvSearch = null;
    target.mSearch = null;
    target.mBtnComSearch = null;
    target.mBtnSearch = null;
    target.loadDataLayout = null;
    target.loadDataLayoutWeb = null;
    target.mWebView = null;

    // Listeners are cleared through the stored view fields, because the target's fields were just
    // set to null.
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
