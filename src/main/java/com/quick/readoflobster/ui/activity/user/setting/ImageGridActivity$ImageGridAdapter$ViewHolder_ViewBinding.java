/*
 * ButterKnife view binder for the photo grid's ViewHolder: the constructor looks up the thumbnail,
 * its check panel and the check mark in the inflated item by id and stores them in the holder's
 * fields, failing if a view is missing or of another type; unbind nulls them again.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class ImageGridActivity$ImageGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageGridActivity.ImageGridAdapter.ViewHolder target;

  @UiThread
  public ImageGridActivity$ImageGridAdapter$ViewHolder_ViewBinding(
      ImageGridActivity.ImageGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumbView'", ImageView.class);
    target.mThumbCheckPanel = Utils.findRequiredViewAsType(source, R.id.fl_thumb_check_panel, "field 'mThumbCheckPanel'", FrameLayout.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.iv_thumb_check, "field 'imgCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridActivity.ImageGridAdapter.ViewHolder target = this.target;
    // A binder can be cleared once; a second unbind throws instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbView = null;
    target.mThumbCheckPanel = null;
    target.imgCheck = null;
  }
}
