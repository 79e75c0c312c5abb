/*
 * Links DialogActivity's view fields to the views in its layout and sends six click targets to
 * onViewClicked. Each clickable view is kept in a field so unbind can detach its listener. The
 * constructor fills the fields and installs the listeners; unbind then clears them and may run
 * only once.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

/**
 * Holds the target and the clickable views between binding and unbind.
 */
public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  /**
   * Each view... field keeps one view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view2131230992;

  private View view2131231194;

  private View view2131231297;

  private View view2131231548;

  private View view2131230907;

  private View view2131230808;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // Binds against the activity window's decor view, which contains the layout set for the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView... fails at once when the id is missing from the layout, so a layout that
    // lacks a bound view fails at bind time rather than later.
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    // et_message is needed both as the etMessage field and as a click source, so the found view is
    // cast for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage' and method 'onViewClicked'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", EditText.class);
    view2131230907 = view;
    // Every click listener here is a DebouncingOnClickListener that calls the same onViewClicked,
    // which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131230992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.btn_send, "field 'btSend'", Button.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'activityRootView'", LinearLayout.class);
    // photo, sthb and zshb are bound only for clicks and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.photo, "method 'onViewClicked'");
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sthb, "method 'onViewClicked'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zshb, "method 'onViewClicked'");
    view2131231548 = view;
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
    DialogActivity target = this.target;
    // target is set to null below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer hold views after unbind.
    target.rec = null;
    target.etMessage = null;
    target.ivAdd = null;
    target.llBottom = null;
    target.toolbar = null;
    target.btSend = null;
    target.loadDataLayout = null;
    target.activityRootView = null;

    // Removes each listener and drops the stored view, so the views stop calling into the
    // activity.
    view2131230907.setOnClickListener(null);
    view2131230907 = null;
    view2131230992.setOnClickListener(null);
    view2131230992 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
    view2131231548.setOnClickListener(null);
    view2131231548 = null;
  }
}
