/*
 * Connects LoginNewActivity's toolbar, two input fields and login button to views in the layout.
 * Clicks on the login button and on the tv_forget and tv_regist views all go to the single
 * onViewClicked method, which tells them apart by id. unbind clears the fields and removes all
 * three listeners.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ClearableEditText;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  /**
   * view2131230784, view2131231403 and view2131231466 keep the three clickable views so unbind can
   * detach each listener.
   */
  private View view2131230784;

  private View view2131231403;

  private View view2131231466;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Searches from the activity's window decor view when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", ClearableEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearableEditText.class);
    // bt is both a field and a click target, so it is found once, cast to TextView, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", TextView.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_forget and tv_regist are looked up only to attach listeners, and the activity holds no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "method 'onViewClicked'");
    view2131231466 = view;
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
    LoginNewActivity target = this.target;
    // unbind may run once: target is set to null before the views are cleared, so a second call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etMobile = null;
    target.etPassword = null;
    target.bt = null;

    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231466.setOnClickListener(null);
    view2131231466 = null;
  }
}
