/*
 * Connects a VideoDetailHeaderView to its child views. The constructor finds required views inside
 * the header, assigns them to the header's fields, and sends clicks on the like button and the two
 * share buttons to the header's onClick. unbind clears those fields, removes the listeners, and
 * throws if called a second time.
 */
package com.quick.readoflobster.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class VideoDetailHeaderView_ViewBinding implements Unbinder {
  private VideoDetailHeaderView target;

  private View view2131230802;

  private View view2131230809;

  private View view2131230810;

  @UiThread
  public VideoDetailHeaderView_ViewBinding(VideoDetailHeaderView target) {
    // The header is both the target and the search root, so only views inside the header are
    // found.
    this(target, target);
  }

  @UiThread
  public VideoDetailHeaderView_ViewBinding(final VideoDetailHeaderView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given class, with the quoted field
    // name in the message.
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'mVideoTitle'", TextView.class);
    target.mPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_playCount, "field 'mPlayCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'mBtnLike' and method 'onClick'");
    target.mBtnLike = Utils.castView(view, R.id.btn_like, "field 'mBtnLike'", LinearLayout.class);
    // Stored here so unbind can remove the listener.
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'container'", FrameLayout.class);
    // The share buttons have no field in the header. They are stored here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_share_timeline, "method 'onClick'");
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_friend, "method 'onClick'");
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailHeaderView target = this.target;
    // The local copy lets target be marked released before the header's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecView = null;
    target.mVideoTitle = null;
    target.mPlayCount = null;
    target.mBtnLike = null;
    target.mIvLike = null;
    target.mTvLike = null;
    target.container = null;

    // Removing the listeners drops their reference to the header, since each anonymous listener
    // holds target.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
