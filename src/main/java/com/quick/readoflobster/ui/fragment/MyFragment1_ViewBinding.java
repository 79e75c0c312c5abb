/*
 * Wires MyFragment1's views: fifteen fields are looked up in the fragment's view, and twelve views
 * get a debouncing click listener that forwards to the single onViewClicked, which must tell them
 * apart by the view it receives. unbind undoes both, clearing the fields and detaching every
 * listener, and may run only once.
 */
package com.quick.readoflobster.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

/**
 * Binds the views and click targets of MyFragment1 (written in the shape ButterKnife's processor gives).
 */
public class MyFragment1_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MyFragment1 target;

  /**
   * Each view field here holds a clicked view only so unbind can remove its listener; four of them
   * are the same views as fragment fields.
   */
  private View viewTvTxdh;

  private View viewTvDesc;

  private View viewTk;

  private View viewTvYqhy;

  private View viewTvSrjl;

  private View viewTvBj;

  private View viewTvRwzx;

  private View viewTvName;

  private View viewIvSetting;

  private View viewPhoneBtn;

  private View viewLlMaster;

  private View viewCodeInvite;

  /**
   * There is no single-argument constructor: the caller must pass the fragment's inflated view as
   * source.
   */
  @UiThread
  public MyFragment1_ViewBinding(final MyFragment1 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is of another type; the
    // quoted text names the member in that error.
    target.mUserPic = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mUserPic'", ImageView.class);
    target.mMenuRecView = Utils.findRequiredViewAsType(source, R.id.menuRecyclerview, "field 'mMenuRecView'", RecyclerView.class);
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'mVersion'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_tile, "field 'rlTitle'", RelativeLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", NestedScrollView.class);
    target.notLogin = Utils.findRequiredViewAsType(source, R.id.notLogin, "field 'notLogin'", LinearLayout.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.num_money, "field 'tvCash'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.num_jb, "field 'tvGold'", TextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivMaster = Utils.findRequiredViewAsType(source, R.id.iv_master, "field 'ivMaster'", ImageView.class);
    target.tvMasterName = Utils.findRequiredViewAsType(source, R.id.tv_master_name, "field 'tvMasterName'", TextView.class);
    // Click-only views are found but not stored on the fragment, so the descriptor names just the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_txdh, "method 'onViewClicked'");
    viewTvTxdh = view;
    // ButterKnife's DebouncingOnClickListener ignores further taps on any of its views until the
    // main thread has run its queue once more, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, since all twelve listeners call the same method.
        target.onViewClicked(p0);
      }
    });
    // A view that is both a field and a click target is found once and then cast into the field,
    // so the field and the listener share one view.
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    viewTvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tk, "method 'onViewClicked'");
    viewTk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yqhy, "method 'onViewClicked'");
    viewTvYqhy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_srjl, "method 'onViewClicked'");
    viewTvSrjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bj, "method 'onViewClicked'");
    viewTvBj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rwzx, "method 'onViewClicked'");
    viewTvRwzx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname text doubles as a click target, like tvDesc, llMaster and tvInviteCode.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mNickname' and method 'onViewClicked'");
    target.mNickname = Utils.castView(view, R.id.tv_name, "field 'mNickname'", TextView.class);
    viewTvName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phoneBtn, "method 'onViewClicked'");
    viewPhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master, "field 'llMaster' and method 'onViewClicked'");
    target.llMaster = Utils.castView(view, R.id.ll_master, "field 'llMaster'", LinearLayout.class);
    viewLlMaster = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_invite, "field 'tvInviteCode' and method 'onViewClicked'");
    target.tvInviteCode = Utils.castView(view, R.id.code_invite, "field 'tvInviteCode'", TextView.class);
    viewCodeInvite = view;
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
    MyFragment1 target = this.target;
    // target is nulled before the fields, marking the bindings cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // BaseMvpFragment unbinds in onDestroyView, so after that the fragment holds no views and any
    // later use of these fields fails with a null pointer instead of reaching a stale view.
    target.mUserPic = null;
    target.mNickname = null;
    target.mMenuRecView = null;
    target.mVersion = null;
    target.rlTitle = null;
    target.login = null;
    target.notLogin = null;
    target.tvCash = null;
    target.tvGold = null;
    target.tvLogin = null;
    target.tvInviteCode = null;
    target.tvDesc = null;
    target.ivMaster = null;
    target.tvMasterName = null;
    target.llMaster = null;

    // Listeners are removed before the references are dropped, because each one holds the fragment
    // and would keep it reachable through its view.
    viewTvTxdh.setOnClickListener(null);
    viewTvTxdh = null;
    viewTvDesc.setOnClickListener(null);
    viewTvDesc = null;
    viewTk.setOnClickListener(null);
    viewTk = null;
    viewTvYqhy.setOnClickListener(null);
    viewTvYqhy = null;
    viewTvSrjl.setOnClickListener(null);
    viewTvSrjl = null;
    viewTvBj.setOnClickListener(null);
    viewTvBj = null;
    viewTvRwzx.setOnClickListener(null);
    viewTvRwzx = null;
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewPhoneBtn.setOnClickListener(null);
    viewPhoneBtn = null;
    viewLlMaster.setOnClickListener(null);
    viewLlMaster = null;
    // The last of the twelve; after this no view leads back to the fragment through a binding
    // listener.
    viewCodeInvite.setOnClickListener(null);
    viewCodeInvite = null;
  }
}
