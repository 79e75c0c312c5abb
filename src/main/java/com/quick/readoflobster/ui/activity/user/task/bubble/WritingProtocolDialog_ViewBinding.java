/*
 * Binds the dialog's text container and its two buttons to the fragment's field and handlers,
 * keeping the button views so unbind can later detach their listeners. There is a single
 * constructor taking an explicit source view, because a fragment's views come from its own
 * inflated layout rather than a window.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class WritingProtocolDialog_ViewBinding implements Unbinder {
  private WritingProtocolDialog target;

  private View cancelBtnView;

  private View updateBtnView;

  @UiThread
  public WritingProtocolDialog_ViewBinding(final WritingProtocolDialog target, View source) {
    this.target = target;

    View view;
    target.textLayout = Utils.findRequiredViewAsType(source, R.id.textLayout, "field 'textLayout'", LinearLayout.class);
    // The cancel button has no field on the dialog; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'toBind'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBind();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateBtn, "method 'updateBtn'");
    updateBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on because updateBtn declares a View parameter.
        target.updateBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingProtocolDialog target = this.target;
    // A second unbind fails fast rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLayout = null;

    // Detaching the listeners releases the anonymous classes that hold the dialog.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    updateBtnView.setOnClickListener(null);
    updateBtnView = null;
  }
}
