/*
 * Wires a ReplyActivity to its layout. The constructor looks up five required views by id and
 * stores them in the activity's fields. It then attaches a debounced click listener to the
 * write-reply view, which calls the activity's no-argument onClick. unbind reverses this and may
 * run only once per binding.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ReplyActivity_ViewBinding implements Unbinder {
  private ReplyActivity target;

  private View view2131231499;

  @UiThread
  public ReplyActivity_ViewBinding(ReplyActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.mLikeLayout = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'mLikeLayout'", LinearLayout.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'mLike'", ImageView.class);
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'mLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_write_reply, "method 'onClick'");
    // The clicked view is kept so that unbind can remove its listener later.
    view2131231499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRecView = null;
    target.mLikeLayout = null;
    target.mLike = null;
    target.mLikeCount = null;

    // Dropping the listener releases the anonymous listener, which holds a reference to the
    // activity.
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
  }
}
