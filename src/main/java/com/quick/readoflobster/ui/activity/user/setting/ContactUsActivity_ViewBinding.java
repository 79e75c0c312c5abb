/*
 * Binds ContactUsActivity's toolbar and wechat_text fields and wires the copy view's debounced
 * click to account_item_clicker. unbind clears the fields and the listener once, throwing on a
 * second call.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class ContactUsActivity_ViewBinding implements Unbinder {

    private ContactUsActivity target;
    /**
     * Holds the copy view only so unbind can remove its click listener; the activity has no field
     * for this view.
     */
    private View view2131230853;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.wechat_text = Utils.findRequiredViewAsType(source, R.id.wechat_text, "field 'wechat_text'", TextView.class);

        // The copy view is needed only for its click handler, so it is found as a plain View
        // without a cast.
        view2131230853 = Utils.findRequiredView(source, R.id.copy, "method 'account_item_clicker'");
        view2131230853.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.account_item_clicker();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so any later unbind call hits the guard
        // and throws.
        this.target = null;

        target.toolbar = null;
        target.wechat_text = null;

        // Removing the listener drops the anonymous listener's reference to target.
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
    }
}
