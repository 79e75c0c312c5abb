/*
 * Binds and releases the views of one video grid cell holder. The constructor fetches the
 * thumbnail, check panel, check icon and duration label by id, each as its expected type. unbind
 * may run only once and clears the same four fields.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class VideoGridActivity$VideoGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoGridActivity.VideoGridAdapter.ViewHolder target;

  @UiThread
  public VideoGridActivity$VideoGridAdapter$ViewHolder_ViewBinding(VideoGridActivity.VideoGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup fail with a message naming the field.
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.iv_thumb, "field 'mThumbView'", ImageView.class);
    target.mThumbCheckPanel = Utils.findRequiredViewAsType(source, R.id.fl_thumb_check_panel, "field 'mThumbCheckPanel'", FrameLayout.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.iv_thumb_check, "field 'imgCheck'", ImageView.class);
    target.duration_text = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'duration_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridActivity.VideoGridAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbView = null;
    target.mThumbCheckPanel = null;
    target.imgCheck = null;
    target.duration_text = null;
  }
}
