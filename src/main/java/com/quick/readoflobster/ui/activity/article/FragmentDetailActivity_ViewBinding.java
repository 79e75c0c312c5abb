/*
 * Binds FragmentDetailActivity's views from the window's decor view. It fills eleven fields and
 * sends clicks on seven views to the single onClick(View) method, passing the clicked view so that
 * one method handles all seven. Each listener is a Butter Knife DebouncingOnClickListener, and
 * each clickable view is kept in its own field so unbind can detach it. unbind nulls every field
 * and listener, and throws IllegalStateException if it is called a second time.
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
import com.quick.readoflobster.widget.IconButton;
import com.quick.readoflobster.widget.LoadDataLayout;

public class FragmentDetailActivity_ViewBinding implements Unbinder {
  private FragmentDetailActivity target;

  /**
   * Each of these seven fields holds one clickable view so its listener can be removed in unbind.
   */
  private View view2131230946;

  private View view2131230947;

  private View view2131231003;

  private View view2131231031;

  private View view2131231047;

  private View view2131231498;

  private View view2131230924;

  @UiThread
  public FragmentDetailActivity_ViewBinding(FragmentDetailActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentDetailActivity_ViewBinding(final FragmentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the field name in the message, when a view is absent or has the
    // wrong type, so a layout change shows up at bind time.
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFragContent = Utils.findRequiredViewAsType(source, R.id.tv_frag_content, "field 'mFragContent'", TextView.class);
    target.mFragImg = Utils.findRequiredViewAsType(source, R.id.iv_frag_img, "field 'mFragImg'", ImageView.class);
    // Views that are both fields and click targets are looked up once, then cast to the field
    // type; the description string is used only in error messages.
    view = Utils.findRequiredView(source, R.id.ib_like, "field 'mLikeBtn' and method 'onClick'");
    target.mLikeBtn = Utils.castView(view, R.id.ib_like, "field 'mLikeBtn'", IconButton.class);
    view2131230946 = view;
    // The debouncing listener ignores repeat clicks in quick succession and passes the clicked
    // view on, so onClick can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_unlike, "field 'mUnlikeBtn' and method 'onClick'");
    target.mUnlikeBtn = Utils.castView(view, R.id.ib_unlike, "field 'mUnlikeBtn'", IconButton.class);
    view2131230947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecView = Utils.findRequiredViewAsType(source, R.id.recView, "field 'mRecView'", RecyclerView.class);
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
    target.mCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onClick'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_write_comment and fl_comment only get a click listener and have no field in the activity.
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
    FragmentDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity holding views after unbinding.
    target.loadDataLayout = null;
    target.mToolbar = null;
    target.mFragContent = null;
    target.mFragImg = null;
    target.mLikeBtn = null;
    target.mUnlikeBtn = null;
    target.mRecView = null;
    target.mFavor = null;
    target.ivShare = null;
    target.mCommentCount = null;
    target.ivZan = null;

    // Each listener is detached before its view reference is dropped, in the same order the views
    // were bound.
    view2131230946.setOnClickListener(null);
    view2131230946 = null;
    view2131230947.setOnClickListener(null);
    view2131230947 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
