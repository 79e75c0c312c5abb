/*
 * Looks up the withdrawal record screen's toolbar, amount text and list by id and stores them on
 * the activity. No click handlers are attached. unbind nulls the three fields and throws if the
 * bindings were already cleared.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class CashListActivity_ViewBinding implements Unbinder {
  private CashListActivity target;

  @UiThread
  public CashListActivity_ViewBinding(CashListActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashListActivity_ViewBinding(CashListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.monry_text = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'monry_text'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashListActivity target = this.target;
    // A second unbind fails fast rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.monry_text = null;
    target.recycler_view = null;
  }
}
