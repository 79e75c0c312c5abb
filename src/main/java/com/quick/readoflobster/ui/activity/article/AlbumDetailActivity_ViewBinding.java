/*
 * Binds the album screen's views by id and sends taps on seven views to
 * AlbumDetailActivity.onClick. Each clickable view is kept in a field so that unbind can remove
 * its listener. Each listener is a ButterKnife DebouncingOnClickListener, which ignores rapid
 * repeat taps. unbind clears the activity's view fields and this object's own references, and it
 * can run only once.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.ViewPagerFixed;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which marks these bindings as cleared.
   */
  private AlbumDetailActivity target;

  private View ivBackView;
  private View ivShareBtnView;
  private View tvWriteCommentView;
  private View ivFavorView;
  private View ivShareView;
  private View ivZanView;
  private View viewCommentLayoutView;

  @UiThread
  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_btn, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = Utils.castView(view, R.id.iv_share_btn, "field 'mShareBtn'", ImageView.class);
    ivShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are only looked up and cast in one step.
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPagerFixed.class);
    target.mPhotoIndex = Utils.findRequiredViewAsType(source, R.id.tv_photo_index, "field 'mPhotoIndex'", TextView.class);
    target.mPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'mPhotoTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "field 'mWriteComment' and method 'onClick'");
    target.mWriteComment = Utils.castView(view, R.id.tv_write_comment, "field 'mWriteComment'", TextView.class);
    tvWriteCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewComment = Utils.findRequiredViewAsType(source, R.id.iv_view_comment, "field 'mViewComment'", ImageView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShare' and method 'onClick'");
    target.mShare = Utils.castView(view, R.id.iv_share, "field 'mShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    ivZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This layout gets a click listener but no field in the activity.
    view = Utils.findRequiredView(source, R.id.view_comment_layout, "method 'onClick'");
    viewCommentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mShareBtn = null;
    target.mVpContainer = null;
    target.mPhotoIndex = null;
    target.mPhotoTitle = null;
    target.mWriteComment = null;
    target.mViewComment = null;
    target.mCommentCount = null;
    target.mFavor = null;
    target.mShare = null;
    target.ivZan = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareBtnView.setOnClickListener(null);
    ivShareBtnView = null;
    tvWriteCommentView.setOnClickListener(null);
    tvWriteCommentView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivZanView.setOnClickListener(null);
    ivZanView = null;
    viewCommentLayoutView.setOnClickListener(null);
    viewCommentLayoutView = null;
  }
}
