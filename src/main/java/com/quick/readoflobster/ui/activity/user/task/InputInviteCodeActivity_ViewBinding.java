/*
 * Connects InputInviteCodeActivity's annotated fields and handlers to its views. The constructor
 * looks up each view by id in the source view, stores it on the activity, and attaches a click
 * listener to the button and a text watcher to the code field. unbind undoes all of this and may
 * run only once. The one-argument constructor uses the window's decor view as the source, so the
 * layout must already be set.
 */
package com.quick.readoflobster.ui.activity.user.task;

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

public class InputInviteCodeActivity_ViewBinding implements Unbinder {
  private InputInviteCodeActivity target;

  private View okBtnView;
  private TextWatcher inviteCodeTxtTextWatcher;
  private View inviteCodeTxtView;

  @UiThread
  public InputInviteCodeActivity_ViewBinding(InputInviteCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInviteCodeActivity_ViewBinding(final InputInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.okBtn, "field 'okBtn' and method 'okBtnClicker'");
    target.okBtn = Utils.castView(view, R.id.okBtn, "field 'okBtn'", Button.class);
    // The view is kept here so unbind can detach the listener from this exact view.
    okBtnView = view;
    // The debouncing listener ignores any further click until the main thread has run its next
    // queued task, which limits repeat submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okBtnClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteCodeTxt, "field 'inviteCodeTxt' and method 'textChanger'");
    target.inviteCodeTxt = Utils.castView(view, R.id.inviteCodeTxt, "field 'inviteCodeTxt'", ClearableEditText.class);
    inviteCodeTxtView = view;
    // The watcher is kept in a field so unbind can remove this same instance; a TextView removes
    // watchers by matching the object.
    inviteCodeTxtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(inviteCodeTxtTextWatcher);
    target.tips_text = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'tips_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInviteCodeActivity target = this.target;
    // A second unbind fails fast here instead of calling methods on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.okBtn = null;
    target.inviteCodeTxt = null;
    target.tips_text = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
    ((TextView) inviteCodeTxtView).removeTextChangedListener(inviteCodeTxtTextWatcher);
    inviteCodeTxtTextWatcher = null;
    inviteCodeTxtView = null;
  }
}
