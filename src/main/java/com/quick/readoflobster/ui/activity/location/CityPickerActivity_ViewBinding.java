/*
 * Fills CityPickerActivity's four bound view fields from a view tree and clears them again on
 * unbind. Each view is looked up by id and checked against its expected type. The one-argument
 * constructor uses the activity's window decor view as the source. unbind works once: it nulls the
 * stored target, so a second call throws IllegalStateException.
 */
package com.quick.readoflobster.ui.activity.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.SideLetterBar;

public class CityPickerActivity_ViewBinding implements Unbinder {
  private CityPickerActivity target;

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityPickerActivity_ViewBinding(CityPickerActivity target, View source) {
    this.target = target;

    // Each lookup is required; a missing view or one of the wrong type fails here, naming the
    // field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recvAllCity = Utils.findRequiredViewAsType(source, R.id.recv_all_city, "field 'recvAllCity'", ListView.class);
    target.tvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'", TextView.class);
    target.mLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'mLetterBar'", SideLetterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityPickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references once bindings are released.
    target.toolbar = null;
    target.recvAllCity = null;
    target.tvLetterOverlay = null;
    target.mLetterBar = null;
  }
}
