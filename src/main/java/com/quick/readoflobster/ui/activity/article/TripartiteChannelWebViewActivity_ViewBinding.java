/*
 * Wires TripartiteChannelWebViewActivity to its layout. The constructor looks up the required
 * views by id and assigns them to the activity's fields. It also hooks four views to debounced
 * click listeners, which all call onClick(View); that method then branches on the view id. unbind
 * clears the fields and listeners and throws on a second call.
 */
package com.quick.readoflobster.ui.activity.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class TripartiteChannelWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target is how a second unbind is detected.
   */
  private TripartiteChannelWebViewActivity target;

  /**
   * Each of these four fields keeps a clicked view, so that its listener can be removed in unbind.
   */
  private View view2131231003;

  private View view2131231031;

  private View view2131231498;

  private View view2131230924;

  @UiThread
  public TripartiteChannelWebViewActivity_ViewBinding(TripartiteChannelWebViewActivity target) {
    // Uses the window decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripartiteChannelWebViewActivity_ViewBinding(final TripartiteChannelWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    // The share and favor views are bound both to fields and to clicks. Each is looked up once and
    // cast, and the same view object gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onClick can tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    // The write-comment and comment-area views are only click targets and are not stored in
    // activity fields.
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
    TripartiteChannelWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadDataLayout = null;
    target.mToolbar = null;
    target.mRecView = null;
    target.ivShare = null;
    target.mFavor = null;
    target.mCommentCount = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
