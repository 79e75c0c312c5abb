/*
 * Binds DynamicFragment's three view fields and routes the add button's clicks to onViewClicked,
 * then clears all of them again in unbind. The constructor must run against the inflated root
 * view, and unbind may run only once.
 */
package com.quick.readoflobster.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  private View view2131230993;

  @UiThread
  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_category, "field 'tabLayout'", TabLayout.class);
    target.vpBubble = Utils.findRequiredViewAsType(source, R.id.vp_bubble, "field 'vpBubble'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_add_bubble, "method 'onViewClicked'");
    view2131230993 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // open only one screen.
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
    DynamicFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabLayout = null;
    target.vpBubble = null;

    // Removing the listener means the button no longer holds a path back to the fragment.
    view2131230993.setOnClickListener(null);
    view2131230993 = null;
  }
}
