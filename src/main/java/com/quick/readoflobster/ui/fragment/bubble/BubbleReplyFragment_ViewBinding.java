/*
 * Connects BubbleReplyFragment to its layout. Ten fields are filled by id, and six views get click
 * listeners that all call the fragment's onViewClicked with the clicked view, so that method has
 * to tell them apart by id. Butter Knife's DebouncingOnClickListener ignores a click that follows
 * another too closely, across all such listeners. unbind nulls the fields and detaches every
 * listener.
 */
package com.quick.readoflobster.ui.fragment.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.VideoPlayer;

public class BubbleReplyFragment_ViewBinding implements Unbinder {
  private BubbleReplyFragment target;

  /**
   * Kept only so that unbind can clear their listeners. removeImg and resetUploadButton have no
   * field in the fragment, so these fields are their only references here.
   */
  private View btVideoClickView;
  private View btImgClickView;
  private View btAtClickView;
  private View btPublishClickView;
  private View removeImgClickView;
  private View resetUploadClickView;

  @UiThread
  public BubbleReplyFragment_ViewBinding(final BubbleReplyFragment target, View source) {
    this.target = target;

    target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
    View view;
    // The lookup message names both the field and the method, so a missing bt_video reports both
    // bindings.
    view = Utils.findRequiredView(source, R.id.bt_video, "field 'btVideo' and method 'onViewClicked'");
    target.btVideo = Utils.castView(view, R.id.bt_video, "field 'btVideo'", ImageView.class);
    btVideoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_img, "field 'btImg' and method 'onViewClicked'");
    target.btImg = Utils.castView(view, R.id.bt_img, "field 'btImg'", ImageView.class);
    btImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_at, "field 'btAt' and method 'onViewClicked'");
    target.btAt = Utils.castView(view, R.id.bt_at, "field 'btAt'", ImageView.class);
    btAtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = Utils.castView(view, R.id.bt_publish, "field 'btPublish'", TextView.class);
    btPublishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoPlayer.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.videoItem = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'videoItem'", RelativeLayout.class);
    target.containerImg = Utils.findRequiredViewAsType(source, R.id.container_img, "field 'containerImg'", RecyclerView.class);
    target.containerVideo = Utils.findRequiredViewAsType(source, R.id.container_video, "field 'containerVideo'", FrameLayout.class);
    // Bound for clicks only; the fragment holds no field for this view.
    view = Utils.findRequiredView(source, R.id.removeImg, "method 'onViewClicked'");
    removeImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.resetUploadButton, "method 'onViewClicked'");
    resetUploadClickView = view;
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
    BubbleReplyFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTopic = null;
    target.btVideo = null;
    target.btImg = null;
    target.btAt = null;
    target.btPublish = null;
    target.videoView = null;
    target.durationText = null;
    target.videoItem = null;
    target.containerImg = null;
    target.containerVideo = null;

    // Removing the listeners also drops their references to the target fragment.
    btVideoClickView.setOnClickListener(null);
    btVideoClickView = null;
    btImgClickView.setOnClickListener(null);
    btImgClickView = null;
    btAtClickView.setOnClickListener(null);
    btAtClickView = null;
    btPublishClickView.setOnClickListener(null);
    btPublishClickView = null;
    removeImgClickView.setOnClickListener(null);
    removeImgClickView = null;
    resetUploadClickView.setOnClickListener(null);
    resetUploadClickView = null;
  }
}
