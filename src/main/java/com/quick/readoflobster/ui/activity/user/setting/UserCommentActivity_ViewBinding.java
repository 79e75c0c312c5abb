/*
 * Finds the activity's toolbar, RecyclerView and LoadDataLayout by id under the window's decor
 * view and assigns them to its fields. No listeners are attached here, so unbind only has to null
 * those three fields. A second unbind throws IllegalStateException.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class UserCommentActivity_ViewBinding implements Unbinder {
  private UserCommentActivity target;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing or the view is not of the expected class,
    // naming the field in the message.
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.recycler_view = null;
    target.toolbar = null;
    target.loadDataLayout = null;
  }
}
