/*
 * Connects SearchActivity's bound fields to views found by id under a root view. It routes clicks
 * on the back button, the input and the search button to the activity's onClick through debouncing
 * listeners. The three clickable views are also kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field and can succeed only once.
 */
package com.quick.readoflobster.ui.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quick.readoflobster.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    /**
     * Kept so unbind can remove the click listeners set on the back button, the input and the
     * search button, in that order.
     */
    private View view7f080031;
    private View view7f08028d;
    private View view7f0802ef;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches from the activity window's decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.flHotList = Utils.findRequiredViewAsType(source, R.id.fl_hotList, "field 'flHotList'", FrameLayout.class);
        target.flSearchList = Utils.findRequiredViewAsType(source, R.id.fl_searchList, "field 'flSearchList'", FrameLayout.class);
        target.mHotRecView = Utils.findRequiredViewAsType(source, R.id.hotRecView, "field 'mHotRecView'", RecyclerView.class);
        // A view that also has a click binding is looked up once, cast into its field, then given
        // a listener that forwards to onClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBackBtn' and method 'onClick'");
        target.mBackBtn = Utils.castView(view, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
        view7f080031 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_article_search, "field 'mTvSearch' and method 'onClick'");
        target.mTvSearch = Utils.castView(view, R.id.tv_article_search, "field 'mTvSearch'", EditText.class);
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mSearch' and method 'onClick'");
        target.mSearch = Utils.castView(view, R.id.tv_search, "field 'mSearch'", TextView.class);
        view7f0802ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_searchHistory, "field 'llSearchHistory'", LinearLayout.class);
        target.mSearchHistoryRecView = Utils.findRequiredViewAsType(source, R.id.searchHistoryRecView, "field 'mSearchHistoryRecView'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    /**
     * target is cleared first, so a second call throws; the fields are nulled before the listeners
     * are removed.
     */
    @CallSuper
    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flHotList = null;
        target.flSearchList = null;
        target.mHotRecView = null;
        target.mBackBtn = null;
        target.mTvSearch = null;
        target.mSearch = null;
        target.llSearchHistory = null;
        target.mSearchHistoryRecView = null;
        target.tabs = null;
        target.viewPager = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        view7f080031.setOnClickListener(null);
        view7f080031 = null;
        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
        view7f0802ef.setOnClickListener(null);
        view7f0802ef = null;
    }
}
