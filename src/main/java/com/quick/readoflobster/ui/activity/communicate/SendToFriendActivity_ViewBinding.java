/*
 * Connects SendToFriendActivity's four view fields to the views with matching ids and disconnects
 * them again. The constructors look each id up under the given root, by default the activity
 * window's decor view, and fail if a view is missing or of the wrong type. unbind clears the
 * fields and may run only once.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;
import com.quick.readoflobster.widget.SearchText;

public class SendToFriendActivity_ViewBinding implements Unbinder {
  private SendToFriendActivity target;

  @UiThread
  public SendToFriendActivity_ViewBinding(SendToFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendToFriendActivity_ViewBinding(SendToFriendActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rec = Utils.findRequiredViewAsType(source, R.id.rec, "field 'rec'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchText.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendToFriendActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rec = null;
    target.search = null;
    target.loadDataLayout = null;
  }
}
