/*
 * Binds BubbleCommentListActivity's toolbar, app bar, loading layout, comment list and header
 * views. Four clickable views (iv_back, tv_write_comment, iv_comment, iv_zan) all go to one
 * onViewClicked(View). Only iv_zan is both a field and a click target; the other three are held
 * here only so unbind can clear their listeners. unbind nulls all eleven activity fields, then
 * clears and drops the four stored views, and throws if it is called again.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

/**
 * Binds the views and click targets of BubbleCommentListActivity (written in the shape ButterKnife's processor gives).
 */
public class BubbleCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and the first unbind.
   */
  private BubbleCommentListActivity target;

  private View viewIvBack;

  private View viewTvWriteComment;

  private View viewIvComment;

  private View viewIvZan;

  @UiThread
  public BubbleCommentListActivity_ViewBinding(BubbleCommentListActivity target) {
    // Searches the whole window content by starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleCommentListActivity_ViewBinding(final BubbleCommentListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // articleTitle holds an AppBarLayout, so the type check fails if article_title in the layout
    // is any other kind of view.
    target.articleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'articleTitle'", AppBarLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.commentRec = Utils.findRequiredViewAsType(source, R.id.commentRec, "field 'commentRec'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llBubbleTitle = Utils.findRequiredViewAsType(source, R.id.ll_bubble_title, "field 'llBubbleTitle'", LinearLayout.class);
    // The four click views share one handler, and passing p0 lets onViewClicked tell which of them
    // was tapped.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onViewClicked'");
    viewTvWriteComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "method 'onViewClicked'");
    viewIvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_zan is found once and used twice: it is cast into ivZan and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    viewIvZan = view;
    // Debounced, so taps that arrive together count as one and a quick double tap on iv_zan
    // reaches the handler once.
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
    BubbleCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any repeated call.
    this.target = null;

    target.mToolbar = null;
    target.articleTitle = null;
    target.loadDataLayout = null;
    target.commentRec = null;
    target.tvComment = null;
    // ivZan's field is nulled along with the others, while its listener is cleared below through
    // viewIvZan.
    target.ivZan = null;
    target.tvZan = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvTime = null;
    target.llBubbleTitle = null;

    // Each stored view gets a null listener, so it no longer points back at the activity once
    // unbinding is done.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvWriteComment.setOnClickListener(null);
    viewTvWriteComment = null;
    viewIvComment.setOnClickListener(null);
    viewIvComment = null;
    viewIvZan.setOnClickListener(null);
    viewIvZan = null;
  }
}
