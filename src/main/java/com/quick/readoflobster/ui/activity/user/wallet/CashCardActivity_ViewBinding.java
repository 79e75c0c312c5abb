/*
 * Wires CashCardActivity's toolbar, balance texts, info texts, both lists and withdraw button to
 * its layout, and undoes that wiring once. The withdraw button and the invite button get
 * debouncing click listeners that call onCashClicked and onViewClicked on the activity; both views
 * are kept here. unbind nulls every view field on the activity and detaches both listeners, and
 * fails if called a second time.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class CashCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null signals the bindings were cleared.
   */
  private CashCardActivity target;

  private View inviteFriendView;

  private View btCashView;

  @UiThread
  public CashCardActivity_ViewBinding(CashCardActivity target) {
    // Searches from the window's decor view so any id in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashCardActivity_ViewBinding(final CashCardActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'tvCash'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tv_gold, "field 'tvGold'", TextView.class);
    target.tvWechatInfo = Utils.findRequiredViewAsType(source, R.id.tv_wechat_info, "field 'tvWechatInfo'", TextView.class);
    target.tvZfbInfo = Utils.findRequiredViewAsType(source, R.id.tv_zfb_info, "field 'tvZfbInfo'", TextView.class);
    target.recWeChat = Utils.findRequiredViewAsType(source, R.id.recWeChat, "field 'recWeChat'", RecyclerView.class);
    target.recZFB = Utils.findRequiredViewAsType(source, R.id.recZFB, "field 'recZFB'", RecyclerView.class);
    // One lookup serves both the btCash field and the click handler; the description string names
    // both if the id is missing.
    view = Utils.findRequiredView(source, R.id.bt_cash, "field 'btCash' and method 'onCashClicked'");
    target.btCash = Utils.castView(view, R.id.bt_cash, "field 'btCash'", TextView.class);
    btCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCashClicked();
      }
    });
    // The invite button has no field on the activity; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.btn_invite_friend, "method 'onViewClicked'");
    inviteFriendView = view;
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
    CashCardActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCash = null;
    target.tvGold = null;
    target.tvWechatInfo = null;
    target.tvZfbInfo = null;
    target.recWeChat = null;
    target.recZFB = null;
    target.btCash = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    btCashView.setOnClickListener(null);
    btCashView = null;
    inviteFriendView.setOnClickListener(null);
    inviteFriendView = null;
  }
}
