/*
 * Wires PraiseActivity's six view fields to the layout. Clicks on the image, delete icon, add
 * tile, commit button and store label all go to the same onViewClicked, which tells them apart by
 * the clicked view's id. Each clickable view is also kept here so unbind can detach its listener
 * after clearing the activity's fields. unbind may run only once.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class PraiseActivity_ViewBinding implements Unbinder {
  private PraiseActivity target;

  private View ivImgView;
  private View ivDeleteView;
  private View rlAddView;
  private View tvCommitView;
  private View tvAppShopView;

  @UiThread
  public PraiseActivity_ViewBinding(PraiseActivity target) {
    // Because the source is the decor view, these lookups work only once the activity's layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PraiseActivity_ViewBinding(final PraiseActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar has no click handler, so only its field is filled.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // Each listener passes the clicked view through, because onViewClicked switches on its id;
    // debouncing ignores a further click until the main thread runs its next queued task.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appshop, "field 'tvAppShop' and method 'onViewClicked'");
    target.tvAppShop = Utils.castView(view, R.id.tv_appshop, "field 'tvAppShop'", TextView.class);
    tvAppShopView = view;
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
    PraiseActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on view references
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivImg = null;
    target.ivDelete = null;
    target.rlAdd = null;
    target.tvCommit = null;
    target.tvAppShop = null;

    // Once the listeners are detached, a late click can no longer call onViewClicked on the
    // unbound activity, whose fields are already null.
    ivImgView.setOnClickListener(null);
    ivImgView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvAppShopView.setOnClickListener(null);
    tvAppShopView = null;
  }
}
