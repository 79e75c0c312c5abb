/*
 * Attaches InputInviteCodeNewActivity to its layout. It fills the toolbar, input and button fields
 * by id, sends every text change in the input to textChanger, and sends every button click to
 * onViewClicked. It keeps the input and button views so unbind can remove exactly those listeners.
 * unbind also clears the activity's fields and may run only once; a second call throws.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class InputInviteCodeNewActivity_ViewBinding implements Unbinder {
  private InputInviteCodeNewActivity target;

  private View etView;
  private TextWatcher etTextWatcher;
  private View btView;

  @UiThread
  public InputInviteCodeNewActivity_ViewBinding(InputInviteCodeNewActivity target) {
    // The decor view covers the whole window, so this form works only after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInviteCodeNewActivity_ViewBinding(final InputInviteCodeNewActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et, "field 'et' and method 'textChanger'");
    target.et = Utils.castView(view, R.id.et, "field 'et'", EditText.class);
    etView = view;
    etTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanger();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etTextWatcher);
    view = Utils.findRequiredView(source, R.id.bt, "field 'bt' and method 'onViewClicked'");
    // The button is bound as a TextView, so the layout may use any TextView for it; any other view
    // type makes castView throw.
    target.bt = Utils.castView(view, R.id.bt, "field 'bt'", TextView.class);
    btView = view;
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
    InputInviteCodeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et = null;
    target.bt = null;

    ((TextView) etView).removeTextChangedListener(etTextWatcher);
    etTextWatcher = null;
    etView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
