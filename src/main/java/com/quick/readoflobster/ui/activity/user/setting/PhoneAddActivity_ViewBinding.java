/*
 * Connects PhoneAddActivity to its layout. It stores the toolbar, two ClearableEditText fields and
 * two buttons into the activity. Text changes in the mobile and code fields go to onMobileChange
 * and vodeTextChanger, and clicks on both buttons go to the same onClick, which tells them apart
 * by view id. Each view that gets a listener is kept here with its watcher, so unbind can remove
 * exactly those listeners after nulling the activity's fields.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ClearableEditText;

public class PhoneAddActivity_ViewBinding implements Unbinder {
  private PhoneAddActivity target;

  private View mobileView;
  /**
   * The watcher object itself has to be kept, because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher mobileTextWatcher;
  private View codeView;
  private TextWatcher codeTextWatcher;
  private View btnCodeView;
  private View btnSubmitView;

  @UiThread
  public PhoneAddActivity_ViewBinding(PhoneAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAddActivity_ViewBinding(final PhoneAddActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view = Utils.findRequiredView(source, R.id.et_mobile, "field 'mMobile' and method 'onMobileChange'");
    target.mMobile = Utils.castView(view, R.id.et_mobile, "field 'mMobile'", ClearableEditText.class);
    mobileView = view;
    mobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMobileChange();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(mobileTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'mCode' and method 'vodeTextChanger'");
    target.mCode = Utils.castView(view, R.id.et_code, "field 'mCode'", ClearableEditText.class);
    codeView = view;
    codeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.vodeTextChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_code, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    // Both buttons share the onClick target and pass the clicked view along, so the switch on
    // getId in onClick picks sendCode or onBtnSubmit.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAddActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled before the listeners are removed. The views kept in this
    // object still point at the same views, and they are cast to TextView as when the watchers
    // were added, so removal still works after the activity's fields are cleared.
    target.toolbar = null;
    target.mMobile = null;
    target.mCode = null;
    target.mBtnCode = null;
    target.mBtnSubmit = null;

    ((TextView) mobileView).removeTextChangedListener(mobileTextWatcher);
    mobileTextWatcher = null;
    mobileView = null;
    ((TextView) codeView).removeTextChangedListener(codeTextWatcher);
    codeTextWatcher = null;
    codeView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
