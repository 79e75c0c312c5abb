/*
 * Fills BubbleTopicActivity's toolbar, refresh layout, list and load-status views from its layout
 * and nulls them in unbind. No clicks are bound, so unbind has no listeners to remove.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class BubbleTopicActivity_ViewBinding implements Unbinder {
  private BubbleTopicActivity target;

  @UiThread
  public BubbleTopicActivity_ViewBinding(BubbleTopicActivity target) {
    // The decor-view root means the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleTopicActivity_ViewBinding(BubbleTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, naming the
    // quoted field in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleTopicActivity target = this.target;
    // unbind works once per binding; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from using the views after unbind.
    target.mToolbar = null;
    target.mSrl = null;
    target.mRecView = null;
    target.loadDataLayout = null;
  }
}
