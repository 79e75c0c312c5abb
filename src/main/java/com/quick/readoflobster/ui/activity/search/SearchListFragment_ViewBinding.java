/*
 * Binds SearchListFragment's list and load-data layout from the fragment's view, throwing when
 * either id is missing or has another type. unbind nulls both fields, and a second call throws
 * because the target is cleared first.
 */
package com.quick.readoflobster.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;
import com.quick.readoflobster.widget.LoadDataLayout;

public class SearchListFragment_ViewBinding implements Unbinder {
    private SearchListFragment target;

    /**
     * Takes the fragment's own view as the source, unlike the activity binding, which can fall
     * back to the window's decor view.
     */
    @UiThread
    public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
        this.target = target;

        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_view = null;
        target.loadDataLayout = null;
    }
}
