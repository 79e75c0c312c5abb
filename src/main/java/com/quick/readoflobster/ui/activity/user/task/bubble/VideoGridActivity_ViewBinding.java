/*
 * Wires VideoGridActivity's toolbar, footer panel, folder button, grid and OK text to its layout,
 * and undoes that wiring on demand. The constructor finds each required view by id under the
 * source view and stores it in the activity's field. It attaches debouncing click listeners to the
 * folder button and the OK text that call back into the activity, and keeps those two views here.
 * unbind may run only once after binding; it nulls the activity's view fields and detaches both
 * listeners.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class VideoGridActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoGridActivity target;

  /**
   * Kept only so unbind can detach the click listener set on this view.
   */
  private View btnDirView;

  private View tvOkView;

  @UiThread
  public VideoGridActivity_ViewBinding(VideoGridActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGridActivity_ViewBinding(final VideoGridActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFooterPanelView = Utils.findRequiredViewAsType(source, R.id.rl_footer_panel, "field 'mFooterPanelView'", RelativeLayout.class);
    // Fetched as a plain View first because the same view backs both the field and the click
    // handler; the description string names both in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_dir, "field 'mDirView' and method 'showFolderListPopupwindow'");
    target.mDirView = Utils.castView(view, R.id.btn_dir, "field 'mDirView'", Button.class);
    btnDirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFolderListPopupwindow();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkView' and method 'OkClick'");
    target.mOkView = Utils.castView(view, R.id.tv_ok, "field 'mOkView'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OkClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mFooterPanelView = null;
    target.mDirView = null;
    target.mGridView = null;
    target.mOkView = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    btnDirView.setOnClickListener(null);
    btnDirView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
