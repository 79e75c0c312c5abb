/*
 * Connects CommunicateActivity's list, loading layout and counter texts to its fields. Taps on
 * five views all go to the one onViewClicked(View) method, which has to tell them apart by the
 * view it receives. Each clickable view is also kept in a field of this binding so unbind can take
 * its listener off. unbind reverses the constructor: it nulls every field it set and detaches
 * every listener, and a second unbind throws.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

/**
 * Binds the views and click targets of CommunicateActivity (written in the shape ButterKnife's processor gives).
 */
public class CommunicateActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private CommunicateActivity target;

  private View viewTvCommunicate;

  private View viewTvApprentice;

  /**
   * ll_back and tv_help have no field on the activity, so this binding holds the only reference
   * unbind can use to drop their listeners.
   */
  private View viewLlBack;

  private View viewTvHelp;

  private View viewTvContibuteRank;

  @UiThread
  public CommunicateActivity_ViewBinding(CommunicateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunicateActivity_ViewBinding(final CommunicateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent or of another type, so the layout must contain all
    // ten ids used here.
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.tvNumCommunicate = Utils.findRequiredViewAsType(source, R.id.tv_num_communicate, "field 'tvNumCommunicate'", TextView.class);
    target.tvNumFriends = Utils.findRequiredViewAsType(source, R.id.tv_num_friends, "field 'tvNumFriends'", TextView.class);
    target.tvNumContibute = Utils.findRequiredViewAsType(source, R.id.tv_num_contibute, "field 'tvNumContibute'", TextView.class);
    // Uses findRequiredView and then castView because the view is needed both as a typed field and
    // as a click source. The message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_communicate, "field 'tvCommunicate' and method 'onViewClicked'");
    target.tvCommunicate = Utils.castView(view, R.id.tv_communicate, "field 'tvCommunicate'", TextView.class);
    viewTvCommunicate = view;
    // A debouncing listener drops taps that arrive right after an accepted tap, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apprentice, "field 'tvApprentice' and method 'onViewClicked'");
    target.tvApprentice = Utils.castView(view, R.id.tv_apprentice, "field 'tvApprentice'", TextView.class);
    viewTvApprentice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contibute_rank, "field 'tvContibuteRank' and method 'onViewClicked'");
    target.tvContibuteRank = Utils.castView(view, R.id.tv_contibute_rank, "field 'tvContibuteRank'", TextView.class);
    viewTvContibuteRank = view;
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
    CommunicateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec = null;
    target.loadDataLayout = null;
    target.tvCommunicate = null;
    target.tvApprentice = null;
    target.tvNumCommunicate = null;
    target.tvNumFriends = null;
    target.tvNumContibute = null;
    target.tvContibuteRank = null;

    // Detaching the listeners drops the anonymous classes' hold on target, which they captured in
    // the constructor.
    viewTvCommunicate.setOnClickListener(null);
    viewTvCommunicate = null;
    viewTvApprentice.setOnClickListener(null);
    viewTvApprentice = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvContibuteRank.setOnClickListener(null);
    viewTvContibuteRank = null;
  }
}
