/*
 * Connects the article detail screen's layout to ArticleDetailActivity. Six views become plain
 * fields, three icons (favor, share, zan) become fields that also get click listeners, and two
 * more views (write-comment text and comment frame) get listeners only. All five listeners call
 * the same onClick(View), so the activity tells the sources apart by the view it receives. unbind
 * nulls every field and detaches every listener, and may run only once.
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
import com.quick.readoflobster.widget.LoadDataLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * Each of these five fields holds one clickable view so unbind can later remove its listener.
   */
  private View view2131230846;

  private View view2131230847;

  private View view2131230850;

  private View view2131230966;

  private View view2131230803;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mllDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'mllDetail'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    View view;
    // One lookup serves both the field and the listener; castView then checks the type, so a
    // layout that puts a non-ImageView under this id fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'mFavor' and method 'onClick'");
    target.mFavor = Utils.castView(view, R.id.iv_favor, "field 'mFavor'", ImageView.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so the shared handler can branch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131230847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is set here because the activity only needs this view's clicks, not a reference to
    // it.
    view = Utils.findRequiredView(source, R.id.tv_write_comment, "method 'onClick'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment, "method 'onClick'");
    view2131230803 = view;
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
    ArticleDetailActivity target = this.target;
    // A second unbind throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadDataLayout = null;
    target.mllDetail = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mRecView = null;
    target.mCommentCount = null;
    target.mFavor = null;
    target.ivShare = null;
    target.ivZan = null;

    // Listeners are removed through the saved references because the activity's own fields were
    // nulled just above, and the last two views never had activity fields.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131230847.setOnClickListener(null);
    view2131230847 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
