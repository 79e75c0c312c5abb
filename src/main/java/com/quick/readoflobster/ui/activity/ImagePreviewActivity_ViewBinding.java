/*
 * Binds ImagePreviewActivity's views by hand. The constructor finds the PhotoView and the back and
 * download buttons in the given root view, assigns photoView, and wires each button to its
 * handler. unbind reverses all of it. The one-argument constructor uses the window's decor view as
 * the root. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.quick.readoflobster.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.quick.readoflobster.R;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  /**
   * Hold the back and download buttons, in that order, so that unbind can clear their listeners.
   */
  private View view2131230769;
  private View view2131230877;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a PhotoView; the quoted text names the field
    // in that error.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'backBtnClicker'");
    view2131230769 = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of clicks calls the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtnClicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.down_btn, "method 'downBtnClicker'");
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downBtnClicker();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.photoView = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
