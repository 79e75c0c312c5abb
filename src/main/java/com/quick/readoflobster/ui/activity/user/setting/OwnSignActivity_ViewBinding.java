/*
 * Binds OwnSignActivity's toolbar and signature field from the layout and routes clicks on the
 * confirm view to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listener, and it throws if called twice.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class OwnSignActivity_ViewBinding implements Unbinder {
  private OwnSignActivity target;

  /**
   * The confirm view has no field in the activity, so this reference is the only one unbind can
   * use to detach its listener.
   */
  private View confirmView;

  @UiThread
  public OwnSignActivity_ViewBinding(OwnSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnSignActivity_ViewBinding(final OwnSignActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.et = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'et'", EditText.class);
    // The description names only the method, because no field is bound to this id.
    View view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    OwnSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.et = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
