/*
 * Looks up the views of a comment-reply screen inside a given root view and stores them in the
 * activity's fields. It also sends clicks on four views (like, comment, back and write-comment) to
 * the activity's onViewClicked. The constructor runs on the UI thread once the layout is in place.
 * unbind undoes the work by nulling those fields and removing the four click listeners, and it can
 * be called only once.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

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
import com.quick.readoflobster.widget.LoadDataLayout;

public class BubbleCommentReplyListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private BubbleCommentReplyListActivity target;

  /**
   * Keeps the iv_zan view so unbind can detach its listener; the three fields below do the same
   * for iv_comment, iv_back and tv_write_comment.
   */
  private View view2131231047;

  private View view2131231000;

  private View view2131230996;

  private View view2131231498;

  @UiThread
  public BubbleCommentReplyListActivity_ViewBinding(BubbleCommentReplyListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BubbleCommentReplyListActivity_ViewBinding(final BubbleCommentReplyListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception when the id is not found under source or
    // the view has another type, so layout and fields must stay in step.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    view2131231047 = view;
    // The debouncing listener drops rapid repeat clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.commentRec = Utils.findRequiredViewAsType(source, R.id.commentRec, "field 'commentRec'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // iv_back and tv_write_comment get only a click listener and no field, but their views are
    // still kept so unbind can clear them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onViewClicked'");
    view2131231498 = view;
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
    BubbleCommentReplyListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivZan = null;
    target.ivComment = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tvComment = null;
    target.commentRec = null;
    target.loadDataLayout = null;

    // Detaching the listeners drops the anonymous listeners, which each hold the final target
    // activity.
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
  }
}
