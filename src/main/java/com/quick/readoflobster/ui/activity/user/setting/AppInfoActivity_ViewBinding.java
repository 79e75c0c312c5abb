/*
 * Fills AppInfoActivity's toolbar and versionText fields from its layout, using a required, typed
 * lookup by id for each, and unbind clears them again. With no listeners attached, that is the
 * whole binding.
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

public class AppInfoActivity_ViewBinding implements Unbinder {

    private AppInfoActivity target;

    @UiThread
    public AppInfoActivity_ViewBinding(AppInfoActivity target) {
        // Delegates to the two-argument constructor with the window's decor view as the search
        // root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppInfoActivity_ViewBinding(AppInfoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.versionText = Utils.findRequiredViewAsType(source, R.id.version_text, "field 'versionText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppInfoActivity target = this.target;
        // A null target means unbind has already run, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the views be released along with the layout.
        target.toolbar = null;
        target.versionText = null;
    }
}
