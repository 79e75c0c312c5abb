/*
 * Connects InviteMainActivity to its layout with ButterKnife. The constructor looks up each view
 * by id and stores tvInvite and tvInviteCode into the activity's fields. It gives nine views a
 * debouncing listener that forwards the clicked view to onViewClicked, and the activity's switch
 * tells them apart by id. Each clickable view is also kept here so that unbind can remove its
 * listener and drop every reference to the activity and its views. unbind may run only once.
 */
package com.quick.readoflobster.ui.activity.user.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class InviteMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private InviteMainActivity target;

  /**
   * Kept only so unbind can detach the listener; apart from tvInvite, none of these views is
   * stored in the activity.
   */
  private View tvInviteView;
  private View btnWechatView;
  private View btnQqView;
  private View btnQrCodeView;
  private View btnRaidersView;
  private View llCopyView;
  private View tvHdsmView;
  private View rlBannerView;
  private View ivBackView;

  @UiThread
  public InviteMainActivity_ViewBinding(InviteMainActivity target) {
    // With only the activity given, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMainActivity_ViewBinding(final InviteMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the description string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    // tv_invite is both a bound field and a click source, so the one lookup is cast, stored in the
    // activity and reused for the listener.
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvInviteCode has no click handler and is bound only as a field.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    btnWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qq, "method 'onViewClicked'");
    btnQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_code, "method 'onViewClicked'");
    btnQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_raiders, "method 'onViewClicked'");
    btnRaidersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hdsm, "method 'onViewClicked'");
    tvHdsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_banner, "method 'onViewClicked'");
    rlBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    InviteMainActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that were already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInvite = null;
    target.tvInviteCode = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    btnWechatView.setOnClickListener(null);
    btnWechatView = null;
    btnQqView.setOnClickListener(null);
    btnQqView = null;
    btnQrCodeView.setOnClickListener(null);
    btnQrCodeView = null;
    btnRaidersView.setOnClickListener(null);
    btnRaidersView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    tvHdsmView.setOnClickListener(null);
    tvHdsmView = null;
    rlBannerView.setOnClickListener(null);
    rlBannerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
