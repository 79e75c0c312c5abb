/*
 * Connects a RealNameActivity to its views. It finds the toolbar, the name field and the submit
 * button in a source view. Every text change in the name field goes to onTextChanged(), and submit
 * taps go to onClick() through a debouncing listener. The created watcher and the two listened-to
 * views are kept in fields so that unbind() can detach exactly those listeners after clearing the
 * activity's fields.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View cetRealNameView;

  /**
   * Held so the same instance can be passed to removeTextChangedListener, because a newly created
   * watcher would not match the registered one.
   */
  private TextWatcher cetRealNameWatcher;

  private View btnSubmitView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.cet_real_name, "field 'mRealName' and method 'onTextChanged'");
    target.mRealName = Utils.castView(view, R.id.cet_real_name, "field 'mRealName'", ClearableEditText.class);
    cetRealNameView = view;
    cetRealNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(cetRealNameWatcher);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    // target doubles as the bound flag. It is nulled first, so a second unbind() fails here
    // instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRealName = null;
    target.mBtnSubmit = null;

    ((TextView) cetRealNameView).removeTextChangedListener(cetRealNameWatcher);
    cetRealNameWatcher = null;
    cetRealNameView = null;

    // Removes the debounced submit listener, so taps after unbinding do nothing.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
