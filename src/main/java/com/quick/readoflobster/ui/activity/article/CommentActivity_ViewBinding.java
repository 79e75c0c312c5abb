/*
 * Binds CommentActivity's toolbar and recycler view from the window's decor view, and routes
 * clicks on tv_write_comment to the activity's onClick through Butter Knife's
 * DebouncingOnClickListener. unbind clears the fields and removes that listener; a second unbind
 * throws IllegalStateException.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view2131231498;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the view is missing or
    // has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    view2131231498 = view;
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
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.mRecView = null;

    view2131231498.setOnClickListener(null);
    view2131231498 = null;
  }
}
