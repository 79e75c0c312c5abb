/*
 * Binds the single JzvdStd video player view into BubbleVideoActivity.videoplayer and clears that
 * field in unbind.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.quick.readoflobster.R;

public class BubbleVideoActivity_ViewBinding implements Unbinder {
  private BubbleVideoActivity target;

  @UiThread
  public BubbleVideoActivity_ViewBinding(BubbleVideoActivity target) {
    // The window's decor view is the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleVideoActivity_ViewBinding(BubbleVideoActivity target, View source) {
    this.target = target;

    // Throws if the videoplayer id is missing or the view is not a JzvdStd.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleVideoActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
  }
}
