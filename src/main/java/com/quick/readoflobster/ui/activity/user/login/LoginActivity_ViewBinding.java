/*
 * Wires LoginActivity's fields to views in a layout and routes clicks on the WeChat login button
 * to LoginActivity.onClick. unbind reverses both, so the views no longer hold the activity.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * view2131230813 keeps the button whose listener was set, so unbind can remove that listener.
   */
  private View view2131230813;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // When no source view is given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the quoted field when the id is absent or the
    // view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_wechat_login, "field 'mWechatLogin' and method 'onClick'");
    target.mWechatLogin = Utils.castView(view, R.id.btn_wechat_login, "field 'mWechatLogin'", Button.class);
    view2131230813 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mIvLogo = null;
    target.mWechatLogin = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
