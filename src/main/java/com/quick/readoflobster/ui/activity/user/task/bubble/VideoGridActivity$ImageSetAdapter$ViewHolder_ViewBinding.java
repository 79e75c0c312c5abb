/*
 * Binds and releases the views of one folder-list row holder. The constructor looks up four
 * required child views of the row by id, casting each to its expected type, and loads the folder
 * count format string from the row's resources. unbind may run only once and nulls the four view
 * fields.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class VideoGridActivity$ImageSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoGridActivity.ImageSetAdapter.ViewHolder target;

  @UiThread
  public VideoGridActivity$ImageSetAdapter$ViewHolder_ViewBinding(VideoGridActivity.ImageSetAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // row layout or the view has a different type.
    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSizeView'", TextView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorView'", ImageView.class);
    target.folderPicCount = source.getContext().getResources().getString(R.string.pic_select_folder_pic_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGridActivity.ImageSetAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mSizeView = null;
    target.mIndicatorView = null;
  }
}
