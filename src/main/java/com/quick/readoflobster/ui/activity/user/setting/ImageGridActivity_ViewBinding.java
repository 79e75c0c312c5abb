/*
 * Connects an ImageGridActivity to its layout. The constructor finds six views by id and stores
 * them into the activity's fields. It also attaches click listeners that call
 * showFolderListPopupwindow for the folder button and OkClick for the confirm text. The two
 * clickable views are kept here as well, so unbind can detach their listeners after it nulls the
 * activity's fields. A second unbind throws.
 */
package com.quick.readoflobster.ui.activity.user.setting;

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

public class ImageGridActivity_ViewBinding implements Unbinder {
  private ImageGridActivity target;

  /**
   * Kept only so that unbind can remove the click listener, since the activity's own mDirView
   * field has already been nulled by that point.
   */
  private View btnDirView;
  private View okView;

  @UiThread
  public ImageGridActivity_ViewBinding(ImageGridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageGridActivity_ViewBinding(final ImageGridActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.mFooterPanelView = Utils.findRequiredViewAsType(source, R.id.rl_footer_panel, "field 'mFooterPanelView'", RelativeLayout.class);
    // Fetched first as a plain View so the same object serves both the typed field and the
    // listener; castView throws with the given description if the view is not a Button.
    View view = Utils.findRequiredView(source, R.id.btn_dir, "field 'mDirView' and method 'showFolderListPopupwindow'");
    target.mDirView = Utils.castView(view, R.id.btn_dir, "field 'mDirView'", Button.class);
    btnDirView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap opens the folder popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFolderListPopupwindow();
      }
    });
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkView' and method 'OkClick'");
    target.mOkView = Utils.castView(view, R.id.tv_ok, "field 'mOkView'", TextView.class);
    okView = view;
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
    ImageGridActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.mFooterPanelView = null;
    target.mDirView = null;
    target.mGridView = null;
    target.mOkView = null;

    btnDirView.setOnClickListener(null);
    btnDirView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
