/*
 * Connects a BubbleReplyReplyFragment to the views of its inflated layout. The constructor finds
 * each view by resource ID under the given root, stores the typed views in the fragment's fields,
 * and routes clicks on six views to the fragment's single onViewClicked handler. The view
 * references kept in this class exist so that unbind can detach those listeners later. The
 * constructor is marked to run on the UI thread against an already inflated layout. unbind can
 * succeed only once, and afterwards the fragment's bound fields are null.
 */
package com.quick.readoflobster.ui.fragment.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.MentionEditText;
import com.quick.readoflobster.widget.VideoPlayer;

public class BubbleReplyReplyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BubbleReplyReplyFragment target;

  /**
   * Views that carry click listeners, kept so unbind can remove them; removeImg and
   * resetUploadButton get no field on the fragment, so these are their only references here.
   */
  private View btVideoView;
  private View btImgView;
  private View btAtView;
  private View btPublishView;
  private View removeImgView;
  private View resetUploadButtonView;

  @UiThread
  public BubbleReplyReplyFragment_ViewBinding(final BubbleReplyReplyFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once untyped, cast for the fragment field, remembered
    // for unbind, then given a listener. The string argument only names the binding in the
    // exception thrown when the ID is absent or the view has another type.
    View view;
    target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", MentionEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_video, "field 'btVideo' and method 'onViewClicked'");
    target.btVideo = Utils.castView(view, R.id.bt_video, "field 'btVideo'", ImageView.class);
    btVideoView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has run its
    // queued re-enable, so a fast double tap reaches onViewClicked once; the fragment tells the
    // buttons apart by the view passed in.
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
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoPlayer.class);
    target.durationText = Utils.findRequiredViewAsType(source, R.id.duration_text, "field 'durationText'", TextView.class);
    target.videoItem = Utils.findRequiredViewAsType(source, R.id.video_item, "field 'videoItem'", RelativeLayout.class);
    target.containerImg = Utils.findRequiredViewAsType(source, R.id.container_img, "field 'containerImg'", RecyclerView.class);
    target.containerVideo = Utils.findRequiredViewAsType(source, R.id.container_video, "field 'containerVideo'", FrameLayout.class);
    // Only a click handler is bound for this view; the fragment gets no field for it.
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
    // The target is cleared before the fields, so a repeated call hits the null check and throws
    // instead of touching released views.
    BubbleReplyReplyFragment target = this.target;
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

    // Removing the listeners drops the anonymous listeners that capture the fragment; the view
    // references are then released too.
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
