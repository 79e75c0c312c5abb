/*
 * Wires UpdatePwdActivity's fields and handlers to its layout's views, and reverses the wiring in
 * unbind. The constructor finds the toolbar, the three password fields, the divider and the
 * confirm button by id inside the given root. Each password field gets its own TextWatcher, and
 * all three call the same textChanger, so a change in any field re-runs the enable check. The
 * button gets a debouncing listener that calls okClicker. Every view that gets a listener is
 * stored next to that listener, so unbind can detach each pair. After unbind, the target's fields
 * are null and a second unbind throws IllegalStateException.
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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  /**
   * The old-password field, kept so unbind can detach its watcher.
   */
  private View view7f0801ca;

  /**
   * The watcher on the old-password field; the same instance must be passed to
   * removeTextChangedListener.
   */
  private TextWatcher view7f0801caTextWatcher;

  /**
   * The new-password field, kept so its watcher can be removed.
   */
  private View view7f0801ea;

  /**
   * The watcher on the new-password field.
   */
  private TextWatcher view7f0801eaTextWatcher;

  /**
   * The confirm-password field, kept so its watcher can be removed.
   */
  private View view7f080078;

  /**
   * The watcher on the confirm-password field.
   */
  private TextWatcher view7f080078TextWatcher;

  /**
   * The confirm button, kept so unbind can clear its click listener.
   */
  private View view7f080048;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // The decor view is used as the root, so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required lookup: a missing id throws, with this description naming the field and the
    // textChanger method.
    view = Utils.findRequiredView(source, R.id.old_pwd_text, "field 'old_pwd_text' and method 'textChanger'");
    target.old_pwd_text = Utils.castView(view, R.id.old_pwd_text, "field 'old_pwd_text'", ClearableEditText.class);
    view7f0801ca = view;
    // The watcher is attached even while this field is hidden in set mode. Nothing is typed into
    // it there, though, so it does not fire.
    view7f0801caTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, so each edit triggers exactly one textChanger call from
        // this field.
        target.textChanger();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801caTextWatcher);
    // The divider is a plain View, with no cast and no listener, so unbind only nulls it.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.pwd_text, "field 'pwd_text' and method 'textChanger'");
    target.pwd_text = Utils.castView(view, R.id.pwd_text, "field 'pwd_text'", ClearableEditText.class);
    view7f0801ea = view;
    view7f0801eaTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanger();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801eaTextWatcher);
    // The lookup follows the layout's id spelling, confim_pwd_text, which the activity's field
    // shares.
    view = Utils.findRequiredView(source, R.id.confim_pwd_text, "field 'confim_pwd_text' and method 'textChanger'");
    target.confim_pwd_text = Utils.castView(view, R.id.confim_pwd_text, "field 'confim_pwd_text'", ClearableEditText.class);
    view7f080078 = view;
    view7f080078TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textChanger();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080078TextWatcher);
    // The field name is btnOK while the id is btnOk; both must match the activity's declarations
    // as written.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOK' and method 'okClicker'");
    target.btnOK = Utils.castView(view, R.id.btnOk, "field 'btnOK'", Button.class);
    view7f080048 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is processed, so
    // okClicker runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // target is nulled immediately after this check, which makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer holds views after unbinding.
    target.toolbar = null;
    target.old_pwd_text = null;
    target.line1 = null;
    target.pwd_text = null;
    target.confim_pwd_text = null;
    target.btnOK = null;

    ((TextView) view7f0801ca).removeTextChangedListener(view7f0801caTextWatcher);
    // Once the watcher is removed, edits no longer reach textChanger.
    view7f0801caTextWatcher = null;
    view7f0801ca = null;
    ((TextView) view7f0801ea).removeTextChangedListener(view7f0801eaTextWatcher);
    view7f0801eaTextWatcher = null;
    view7f0801ea = null;
    ((TextView) view7f080078).removeTextChangedListener(view7f080078TextWatcher);
    view7f080078TextWatcher = null;
    view7f080078 = null;
    // Clearing the click listener releases the anonymous listener, which references the activity.
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
  }
}
