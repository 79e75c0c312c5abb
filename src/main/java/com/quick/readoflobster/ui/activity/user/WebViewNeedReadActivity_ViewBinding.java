/*
 * Fills WebViewNeedReadActivity's four view fields from a root view and sends clicks on the tv_bt
 * view to onViewClicked. unbind later undoes both. The one-argument constructor uses the window's
 * decor view as the root. Each required lookup fails with an exception if the id is missing or the
 * view has the wrong type, and the quoted text names the field in that message.
 */
package com.quick.readoflobster.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.LoadDataLayout;

public class WebViewNeedReadActivity_ViewBinding implements Unbinder {
    private WebViewNeedReadActivity target;

    /**
     * Keeps the clickable view so unbind can remove its listener after the activity's field has
     * been set to null.
     */
    private View tvBtView;

    @UiThread
    public WebViewNeedReadActivity_ViewBinding(WebViewNeedReadActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewNeedReadActivity_ViewBinding(final WebViewNeedReadActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", BaseWebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_bt, "field 'tvBt' and method 'onViewClicked'");
        target.tvBt = Utils.castView(view, R.id.tv_bt, "field 'tvBt'", TextView.class);
        tvBtView = view;
        // Butterknife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so onViewClicked is not run twice for one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewNeedReadActivity target = this.target;
        // Unbinding works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.toolbar = null;
        target.tvBt = null;
        target.loadDataLayout = null;

        // Goes through the stored view because target.tvBt was already cleared above.
        tvBtView.setOnClickListener(null);
        tvBtView = null;
    }
}
