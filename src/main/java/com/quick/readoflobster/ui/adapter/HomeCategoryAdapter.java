/*
 * Pages a view pager with one ArticleListFragment per PostCategory, in list order, using each
 * category's id as the argument and its name as the tab title. FragmentStatePagerAdapter may
 * destroy pages and ask again, so getItem builds a fresh fragment on every call.
 */
package com.quick.readoflobster.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.ui.fragment.article.ArticleListFragment;

import java.util.List;

public class HomeCategoryAdapter extends FragmentStatePagerAdapter {

    /**
     * Held by reference: the count and titles are read from this list on every call.
     */
    private List<PostCategory> mCategoryTabs;

    public HomeCategoryAdapter(FragmentManager fm, List<PostCategory> mCategoryTabs) {
        super(fm);

        this.mCategoryTabs = mCategoryTabs;
    }

    @Override
    public Fragment getItem(int i) {
        return ArticleListFragment.newInstance(mCategoryTabs.get(i).getId());
    }

    @Override
    public int getCount() {
        return mCategoryTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mCategoryTabs.get(position).getName();
    }
}
