/*
 * Wires UpdateNickNameActivity's annotated fields and handlers to the views in its layout, and
 * undoes the wiring in unbind. The constructor looks up each required view by id and stores it in
 * the target's field. It attaches a TextWatcher to the nickname field that calls textChanger, and
 * a debouncing click listener on the button that calls onBtnClicker. The view and watcher
 * references are kept so that unbind can detach exactly those listeners and clear the fields;
 * unbind may run only once.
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

public class UpdateNickNameActivity_ViewBinding implements Unbinder {
  private UpdateNickNameActivity target;

  /**
   * The nickname field, kept so unbind can remove the same watcher from it.
   */
  private View view7f0801ba;

  /**
   * Held so removeTextChangedListener gets the very instance that was added.
   */
  private TextWatcher view7f0801baTextWatcher;

  /**
   * The confirm button, kept so unbind can clear its click listener.
   */
  private View view7f080048;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
    // The window's decor view is used as the root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Throws if the id is not in the layout; the description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.nickname_text, "field 'nickname_text' and method 'textChanger'");
    target.nickname_text = Utils.castView(view, R.id.nickname_text, "field 'nickname_text'", ClearableEditText.class);
    view7f0801ba = view;
    view7f0801baTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only this callback forwards, so textChanger runs once per text change; the before and
        // after callbacks do nothing.
        target.textChanger();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0801baTextWatcher);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onBtnClicker'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    view7f080048 = view;
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateNickNameActivity target = this.target;
    // target is cleared right after this check, so any second unbind fails here instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.nickname_text = null;
    target.btnOk = null;

    ((TextView) view7f0801ba).removeTextChangedListener(view7f0801baTextWatcher);
    view7f0801baTextWatcher = null;
    view7f0801ba = null;
    // Removing the listener drops the anonymous listener, which holds a reference to the activity.
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
  }
}
