/*
 * Wires a ResetPwdActivity to its layout. Each view is found by id in a source view, cast and
 * stored in the activity's field, and listeners are attached that forward events to the activity's
 * handlers. Text changes in the mobile field go to onMobileChange(), and changes in either
 * password field go to onSubmitChange(). Taps on the code button, both eye icons, the submit
 * button and the agreement text all go to onClick(View) through debouncing listeners. Every
 * listened-to view and every watcher is kept in a field so that unbind() can detach the same
 * instances after nulling the activity's fields.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ClearableEditText;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View etMobileView;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind(), so it is
   * stored here rather than created again.
   */
  private TextWatcher etMobileWatcher;

  private View btnCodeView;

  private View etPasswordView;

  private TextWatcher etPasswordWatcher;

  private View etPwdAgainView;

  private TextWatcher etPwdAgainWatcher;

  private View ivShowPwdView;

  private View ivShowPwdAgainView;

  private View btnSubmitView;

  private View tvTkView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Without an explicit source view, the search starts at the window's decor view, which covers
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The message names both the field and the method, so a missing id reports what depended on
    // it.
    view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mMobile' and method 'onMobileChange'");
    target.mMobile = Utils.castView(view, R.id.et_mobile, "field 'mMobile'", ClearableEditText.class);
    etMobileView = view;
    etMobileWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etMobileWatcher);
    // The code field is only looked up and gets no watcher, so editing it changes no button state.
    target.mCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCode'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed on so that onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mPwd' and method 'onSubmitChange'");
    target.mPwd = Utils.castView(view, R.id.et_password, "field 'mPwd'", ClearableEditText.class);
    etPasswordView = view;
    // Both password watchers call the same onSubmitChange(), so an edit in either field
    // re-evaluates the pair.
    etPasswordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSubmitChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd_again, "field 'mPwdAgain' and method 'onSubmitChange'");
    target.mPwdAgain = Utils.castView(view, R.id.et_pwd_again, "field 'mPwdAgain'", ClearableEditText.class);
    etPwdAgainView = view;
    etPwdAgainWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSubmitChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etPwdAgainWatcher);
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mShowPwd' and method 'onClick'");
    target.mShowPwd = Utils.castView(view, R.id.iv_show_pwd, "field 'mShowPwd'", ImageView.class);
    ivShowPwdView = view;
    // Both eye icons share onClick, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd_again, "field 'mShowPwdAgain' and method 'onClick'");
    target.mShowPwdAgain = Utils.castView(view, R.id.iv_show_pwd_again, "field 'mShowPwdAgain'", ImageView.class);
    ivShowPwdAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    // The agreement text is bound for its click only. The activity has no field for it, so
    // unbind() only removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_tk, "method 'onClick'");
    tvTkView = view;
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
    ResetPwdActivity target = this.target;
    // target marks whether the binding is live. It is cleared first, so a repeated unbind() throws
    // instead of reaching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared before listeners are removed. The views are still reached
    // afterwards through this class's own fields, not through target.
    target.toolbar = null;
    target.mMobile = null;
    target.mCode = null;
    target.mBtnCode = null;
    target.mPwd = null;
    target.mPwdAgain = null;
    target.mShowPwd = null;
    target.mShowPwdAgain = null;
    target.mBtnSubmit = null;
    target.checkBox = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileWatcher);
    etMobileWatcher = null;
    etMobileView = null;

    // Each click listener is set to null, so later taps cannot call into the unbound activity.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;

    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;

    ((TextView) etPwdAgainView).removeTextChangedListener(etPwdAgainWatcher);
    etPwdAgainWatcher = null;
    etPwdAgainView = null;

    ivShowPwdView.setOnClickListener(null);
    ivShowPwdView = null;

    ivShowPwdAgainView.setOnClickListener(null);
    ivShowPwdAgainView = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    tvTkView.setOnClickListener(null);
    tvTkView = null;
  }
}
