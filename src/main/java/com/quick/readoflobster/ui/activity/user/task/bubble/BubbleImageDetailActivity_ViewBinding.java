/*
 * Binds the gallery's pager and counter views into BubbleImageDetailActivity and routes the back
 * button to onViewClicked, then clears both in unbind.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ViewPagerFixed;

public class BubbleImageDetailActivity_ViewBinding implements Unbinder {
  private BubbleImageDetailActivity target;

  /**
   * The activity has no field for the back button, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View ivBackView;

  @UiThread
  public BubbleImageDetailActivity_ViewBinding(BubbleImageDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleImageDetailActivity_ViewBinding(final BubbleImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'vpContainer'", ViewPagerFixed.class);
    target.mPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'mPhotoIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Debounced, so a quick double tap on back calls onViewClicked once.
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
    BubbleImageDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call into the nulled ivBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpContainer = null;
    target.mPhotoIndex = null;

    // Detaching the listener drops the anonymous listener that holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
