/*
 * Looks up TopicListActivity's list and toolbar in its view tree, stores them in its fields, and
 * clears them again on unbind.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

/**
 * Binds the views and click targets of TopicListActivity (written in the shape ButterKnife's processor gives).
 */
public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // An activity has no root view of its own to pass, so the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type; the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mToolbar = null;
  }
}
