/*
 * Connects an AddTopicActivity to the views in its layout. The constructor looks up each required
 * id under a root view, casts it and stores it in an activity field, then hooks eight clickable
 * views to the activity's single onViewClicked(View) handler through debouncing listeners. The
 * views that get listeners are also kept here, because unbind() needs them to detach those
 * listeners after it has nulled the activity's fields. unbind() can run only once per instance,
 * and the binding holds a reference to the activity until then.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.VideoPlayer;

public class AddTopicActivity_ViewBinding implements Unbinder {
  private AddTopicActivity target;

  /**
   * These root-view references exist only so unbind() can remove the click listeners attached in
   * the constructor; the activity's own fields are cleared separately.
   */
  private View ivOffView;
  private View tvView;
  private View btVideoView;
  private View btImgView;
  private View btAtView;
  private View btPublishView;
  private View removeImgView;
  private View resetUploadButtonView;

  @UiThread
  public AddTopicActivity_ViewBinding(AddTopicActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must already be in the
    // inflated content view, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTopicActivity_ViewBinding(final AddTopicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description when the id is
    // absent, so a layout edit that drops the id fails at bind time instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.iv_off, "field 'ivOff' and method 'onViewClicked'");
    // castView checks the view's class and fails the same way if the layout declares something
    // other than an ImageView for this id.
    target.ivOff = Utils.castView(view, R.id.iv_off, "field 'ivOff'", ImageView.class);
    ivOffView = view;
    // ButterKnife's debouncing listener ignores clicks until the previous one has been released on
    // the main thread, and that state is shared by all such listeners. A quick double tap
    // therefore reaches onViewClicked only once, and each listener passes along the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are fetched and cast in a single call, with the same failure on
    // an absent id or a wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onViewClicked'");
    target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
    tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_video, "field 'btVideo' and method 'onViewClicked'");
    target.btVideo = Utils.castView(view, R.id.bt_video, "field 'btVideo'", ImageView.class);
    btVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_img, "field 'btImg' and method 'onViewClicked'");
    target.btImg = Utils.castView(view, R.id.bt_img, "field 'btImg'", ImageView.class);
    btImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_at, "field 'btAt' and method 'onViewClicked'");
    target.btAt = Utils.castView(view, R.id.bt_at, "field 'btAt'", ImageView.class);
    btAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = Utils.castView(view, R.id.bt_publish, "field 'btPublish'", TextView.class);
    btPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoPlayer.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.videoItem = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'videoItem'", RelativeLayout.class);
    target.containerImg = Utils.findRequiredViewAsType(source, R.id.container_img, "field 'containerImg'", RecyclerView.class);
    target.containerVideo = Utils.findRequiredViewAsType(source, R.id.container_video, "field 'containerVideo'", FrameLayout.class);
    // These two ids are bound only for clicks, so no activity field is set; unbind() clears just
    // the kept view and its listener.
    view = Utils.findRequiredView(source, R.id.removeImg, "method 'onViewClicked'");
    removeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetUploadButton, "method 'onViewClicked'");
    resetUploadButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicActivity target = this.target;
    // A second unbind() throws instead of doing nothing, so each binding must be paired with
    // exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that the binding itself no longer keeps the activity reachable.
    this.target = null;

    target.ivOff = null;
    target.mToolbar = null;
    target.etTopic = null;
    target.tv = null;
    target.btVideo = null;
    target.btImg = null;
    target.btAt = null;
    target.btPublish = null;
    target.llBottom = null;
    target.videoView = null;
    target.durationText = null;
    target.videoItem = null;
    target.containerImg = null;
    target.containerVideo = null;

    // Detaching matters because each anonymous listener captures the activity, so a view that
    // outlives the activity would otherwise keep it alive.
    ivOffView.setOnClickListener(null);
    ivOffView = null;
    tvView.setOnClickListener(null);
    tvView = null;
    btVideoView.setOnClickListener(null);
    btVideoView = null;
    btImgView.setOnClickListener(null);
    btImgView = null;
    btAtView.setOnClickListener(null);
    btAtView = null;
    btPublishView.setOnClickListener(null);
    btPublishView = null;
    removeImgView.setOnClickListener(null);
    removeImgView = null;
    resetUploadButtonView.setOnClickListener(null);
    resetUploadButtonView = null;
  }
}
