/*
 * Wires a FontSizeActivity to its layout and releases it again: the constructor looks up the
 * toolbar, the font slider and two text views under the given root and stores them into the
 * activity's fields, and unbind nulls those fields. unbind works once per binding, because it
 * clears target and throws when called again.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.fontslidebar.FontSliderBar;

public class FontSizeActivity_ViewBinding implements Unbinder {
  private FontSizeActivity target;

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FontSizeActivity_ViewBinding(FontSizeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fontSliderBar = Utils.findRequiredViewAsType(source, R.id.fontSliderBar, "field 'fontSliderBar'", FontSliderBar.class);
    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_chatcontent, "field 'tvContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fontSliderBar = null;
    target.tvContent1 = null;
    target.tvContent2 = null;
  }
}
