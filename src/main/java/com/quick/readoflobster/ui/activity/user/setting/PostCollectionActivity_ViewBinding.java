/*
 * Connects PostCollectionActivity's annotated fields to the views in its layout and routes taps on
 * tvDelete to the activity's onClick. Binding uses the window's decor view unless another root is
 * given, and every lookup is required, so an absent id or wrong view type fails at bind time.
 * unbind reverses this by clearing the fields and the click listener.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class PostCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a second unbind finds null and throws.
   */
  private PostCollectionActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View tvDeleteView;

  @UiThread
  public PostCollectionActivity_ViewBinding(PostCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCollectionActivity_ViewBinding(final PostCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDelete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.toolbar = null;
    target.title = null;
    target.llDelete = null;
    target.tvDelete = null;
    target.loadDataLayout = null;

    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
