/*
 * Binds six views of AtActivity into its fields and routes the iv_back and bt_publish clicks to
 * onViewClicked and onPublicshClicked. Neither handler receives the clicked view. The two click
 * views are kept here only so unbind can clear their listeners after nulling the activity's
 * fields.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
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
 * Binds the views and click targets of AtActivity (written in the shape ButterKnife's processor gives).
 */
public class AtActivity_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it, and a second unbind then throws.
   */
  private AtActivity target;

  private View viewIvBack;

  private View viewBtPublish;

  @UiThread
  public AtActivity_ViewBinding(AtActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AtActivity_ViewBinding(final AtActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llDestinaiton = Utils.findRequiredViewAsType(source, R.id.ll_destinaiton, "field 'llDestinaiton'", LinearLayout.class);
    target.commentRec = Utils.findRequiredViewAsType(source, R.id.commentRec, "field 'commentRec'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    // iv_back has no field on the activity. It is looked up only to attach the click, and the
    // handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_publish, "method 'onPublicshClicked'");
    viewBtPublish = view;
    // Debounced like the back click, so clicks that arrive together reach onPublicshClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublicshClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvName = null;
    target.llDestinaiton = null;
    target.commentRec = null;
    target.mSrl = null;
    target.loadDataLayout = null;

    // Listeners are cleared through the stored views, since neither view has an activity field
    // that could reach them.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtPublish.setOnClickListener(null);
    viewBtPublish = null;
  }
}
