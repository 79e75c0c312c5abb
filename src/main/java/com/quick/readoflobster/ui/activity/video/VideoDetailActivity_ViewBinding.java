/*
 * Connects a VideoDetailActivity to its views: the constructor finds each required view by id,
 * stores it in the activity's fields, and routes clicks on five views to the activity's one
 * onClick method. unbind reverses this. Each view that gets a listener is also kept in a field
 * here so unbind can detach that listener later. The binding holds the activity until unbind runs,
 * and a second unbind throws.
 */
package com.quick.readoflobster.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.VideoPlayer;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released, and that is what
   * unbind checks.
   */
  private VideoDetailActivity target;

  private View view2131230996;

  private View view2131231003;

  private View view2131231031;

  private View view2131231498;

  private View view2131230924;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found. The activity's content must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted string names the field in that error.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", VideoPlayer.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once, then cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    view2131230996 = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread has handled the
    // previous one, and this is shared across all such listeners, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_write_comment and fl_comment have no field in the activity. They are stored here only so
    // unbind can remove their listeners.
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment, "method 'onClick'");
    view2131230924 = view;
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
    VideoDetailActivity target = this.target;
    // Reading target into a local first lets the binding be marked released before the activity's
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoPlayer = null;
    target.mRecView = null;
    target.mBack = null;
    target.mCommentCount = null;
    target.mFavor = null;
    target.ivShare = null;

    // Removing the listeners drops their reference to the activity, since each anonymous listener
    // holds target.
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
