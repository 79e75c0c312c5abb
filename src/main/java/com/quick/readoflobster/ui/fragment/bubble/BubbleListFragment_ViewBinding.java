/*
 * Fills the three views that BubbleListFragment reads by id from its inflated layout, and clears
 * them again on unbind. The constructor has to run before the fragment touches mSrl, mRecView or
 * loadDataLayout. A required view that is missing or of the wrong type fails there, with the
 * quoted field name in the message.
 */
package com.quick.readoflobster.ui.fragment.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class BubbleListFragment_ViewBinding implements Unbinder {
  private BubbleListFragment target;

  @UiThread
  public BubbleListFragment_ViewBinding(BubbleListFragment target, View source) {
    this.target = target;

    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrl = null;
    target.mRecView = null;
    target.loadDataLayout = null;
  }
}
