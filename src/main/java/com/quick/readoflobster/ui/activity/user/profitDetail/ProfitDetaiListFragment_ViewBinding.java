/*
 * Fills ProfitDetaiListFragment's toolbar and recycler_view from the given root view and nulls
 * them again on unbind. No listeners are involved, and a second unbind throws.
 */
package com.quick.readoflobster.ui.activity.user.profitDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

/**
 * Binds the views and click targets of ProfitDetaiListFragment (written in the shape ButterKnife's processor gives).
 */
public class ProfitDetaiListFragment_ViewBinding implements Unbinder {
  private ProfitDetaiListFragment target;

  /**
   * This is the only constructor, so the caller must pass the fragment's inflated root view as
   * source.
   */
  @UiThread
  public ProfitDetaiListFragment_ViewBinding(final ProfitDetaiListFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitDetaiListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target doubles as the bound flag. It is cleared before the fields, so a repeated call
    // fails at the check above and changes nothing.
    this.target = null;

    target.toolbar = null;
    target.recycler_view = null;
  }
}
