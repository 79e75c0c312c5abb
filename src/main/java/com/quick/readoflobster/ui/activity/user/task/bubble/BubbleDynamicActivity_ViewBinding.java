/*
 * Binds BubbleDynamicActivity's views from its layout and routes three clicks to the activity's
 * handlers, then undoes both in unbind. The constructor fills the activity's view fields through
 * Butter Knife's Utils lookups, which throw if a required id is missing or has the wrong type. It
 * also keeps the three clickable views in its own fields so unbind can detach their listeners.
 * unbind nulls the activity fields and listeners and works only once per binding.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class BubbleDynamicActivity_ViewBinding implements Unbinder {
  private BubbleDynamicActivity target;

  private View tvMyView;

  private View tvNotificationView;

  /**
   * The back button has no field on the activity; this reference exists only so unbind can remove
   * its listener.
   */
  private View ivBackView;

  @UiThread
  public BubbleDynamicActivity_ViewBinding(BubbleDynamicActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched
    // and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleDynamicActivity_ViewBinding(final BubbleDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // so a failed lookup's message points at each.
    view = Utils.findRequiredView(source, R.id.tv_my, "field 'tvMy' and method 'onMyClicked'");
    target.tvMy = Utils.castView(view, R.id.tv_my, "field 'tvMy'", TextView.class);
    tvMyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread's next pass, so a
    // fast double tap calls onMyClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notification, "field 'tvNotification' and method 'onNotificationClicked'");
    target.tvNotification = Utils.castView(view, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    tvNotificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationClicked();
      }
    });
    target.commentRec = Utils.findRequiredViewAsType(source, R.id.commentRec, "field 'commentRec'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.tvNumMy = Utils.findRequiredViewAsType(source, R.id.tv_num_my, "field 'tvNumMy'", TextView.class);
    target.tvNumNotification = Utils.findRequiredViewAsType(source, R.id.tv_num_notification, "field 'tvNumNotification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BubbleDynamicActivity target = this.target;
    // A second unbind throws here rather than reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOther = null;
    target.tvMy = null;
    target.tvNotification = null;
    target.commentRec = null;
    target.loadDataLayout = null;
    target.tvNumMy = null;
    target.tvNumNotification = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture the activity.
    tvMyView.setOnClickListener(null);
    tvMyView = null;
    tvNotificationView.setOnClickListener(null);
    tvNotificationView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
