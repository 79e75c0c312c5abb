/*
 * ButterKnife binder for a folder row of the popup list: it fetches the cover, name, image count
 * and selection indicator views by id into the holder and reads the count format string from the
 * row's context resources once at bind time.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class ImageGridActivity$ImageSetAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageGridActivity.ImageSetAdapter.ViewHolder target;

  @UiThread
  public ImageGridActivity$ImageSetAdapter$ViewHolder_ViewBinding(
      ImageGridActivity.ImageSetAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCoverView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCoverView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mSizeView = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mSizeView'", TextView.class);
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'mIndicatorView'", ImageView.class);
    Context context = source.getContext();
    // The format string is kept in the holder so bindData can fill in each folder's image count
    // without a resource lookup per row.
    target.folderPicCount = context.getResources().getString(R.string.pic_select_folder_pic_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageGridActivity.ImageSetAdapter.ViewHolder target = this.target;
    // Clearing twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverView = null;
    target.mNameView = null;
    target.mSizeView = null;
    target.mIndicatorView = null;
  }
}
