/*
 * Wires MobileLoginActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It hooks five views to the activity's onClick, and the
 * mobile and password fields to onMobileChange and onPwdChange. Each view that gets a listener,
 * and each TextWatcher, is also kept here so unbind can null the activity's fields, clear the
 * click listeners and remove the exact watchers it added. Binding happens once and unbinding once,
 * and a second unbind throws.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ClearableEditText;

/**
 * Binds the views and click targets of MobileLoginActivity (written in the shape ButterKnife's processor gives).
 */
public class MobileLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MobileLoginActivity target;

  /**
   * Stored so unbind can clear this view's listener after the activity's own field has been
   * nulled.
   */
  private View viewBtnSubmit;

  private View viewIvShowPwd;

  private View viewTvForgetPsw;

  private View viewIvWx;

  private View viewTvTk;

  private View viewEtMobile;

  /**
   * The exact watcher added to the mobile field. removeTextChangedListener needs that same
   * instance, so it is kept rather than recreated.
   */
  private TextWatcher viewEtMobileTextWatcher;

  private View viewEtPassword;

  private TextWatcher viewEtPasswordTextWatcher;

  @UiThread
  public MobileLoginActivity_ViewBinding(MobileLoginActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileLoginActivity_ViewBinding(final MobileLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type, and the quoted
    // text names the field in the error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_weChat, "field 'tvWeChat'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The submit view fills mSubmit and also takes a click. It is found once and then cast, so one
    // lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onClick'");
    target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
    viewBtnSubmit = view;
    // The debouncing listener collapses clicks that arrive together into a single onClick call, so
    // a quick double tap on submit acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets share onClick, and the activity tells them apart by the view
        // passed in as p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mShowPwd' and method 'onClick'");
    target.mShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mShowPwd'", ImageView.class);
    viewIvShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPSW' and method 'onClick'");
    target.tvForgetPSW = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPSW'", TextView.class);
    viewTvForgetPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_wx and tv_tk are bound for clicks only and have no field on the activity, so unbind just
    // clears their listeners.
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
    viewIvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tk, "method 'onClick'");
    viewTvTk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mMobile' and method 'onMobileChange'");
    target.mMobile = Utils.castView(view, R.id.et_mobile, "field 'mMobile'", ClearableEditText.class);
    viewEtMobile = view;
    // Only onTextChanged forwards. The before and after callbacks are empty, so the activity hears
    // each edit once, with no arguments.
    viewEtMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtMobileTextWatcher);
    // Same pattern as the mobile field: the view fills mPwd, and a stored watcher forwards each
    // change to onPwdChange.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mPwd' and method 'onPwdChange'");
    target.mPwd = Utils.castView(view, R.id.et_password, "field 'mPwd'", ClearableEditText.class);
    viewEtPassword = view;
    viewEtPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtPasswordTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileLoginActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.iv = null;
    target.rootView = null;
    target.toolbar = null;
    target.tvWeChat = null;
    target.mMobile = null;
    target.mPwd = null;
    target.mShowPwd = null;
    target.mSubmit = null;
    target.checkBox = null;
    target.tvForgetPSW = null;

    // Listeners are cleared through the stored views, because the activity's fields were just
    // nulled and iv_wx and tv_tk never had one.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewIvShowPwd.setOnClickListener(null);
    viewIvShowPwd = null;
    viewTvForgetPsw.setOnClickListener(null);
    viewTvForgetPsw = null;
    viewIvWx.setOnClickListener(null);
    viewIvWx = null;
    viewTvTk.setOnClickListener(null);
    viewTvTk = null;
    ((TextView) viewEtMobile).removeTextChangedListener(viewEtMobileTextWatcher);
    // The watcher is removed just above, before its reference is dropped; dropping it first would
    // leave it attached with no handle to remove it.
    viewEtMobileTextWatcher = null;
    viewEtMobile = null;
    ((TextView) viewEtPassword).removeTextChangedListener(viewEtPasswordTextWatcher);
    viewEtPasswordTextWatcher = null;
    viewEtPassword = null;
  }
}
