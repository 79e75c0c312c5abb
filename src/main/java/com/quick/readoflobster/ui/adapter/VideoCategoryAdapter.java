/*
 * Pages a view pager with one VideoListFragment per PostCategory, in list order, passing the
 * category id and using its name as the tab title. Fragments are created on demand by
 * FragmentStatePagerAdapter and may be rebuilt later.
 */
package com.quick.readoflobster.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.ui.fragment.video.VideoListFragment;

import java.util.List;

public class VideoCategoryAdapter extends FragmentStatePagerAdapter {

    /**
     * Kept by reference: the page count and titles are read from this list each time.
     */
    private List<PostCategory> mCategoryTabs;

    public VideoCategoryAdapter(FragmentManager fm, List<PostCategory> mCategoryTabs) {
        super(fm);

        this.mCategoryTabs = mCategoryTabs;
    }

    @Override
    public Fragment getItem(int i) {
        return VideoListFragment.newInstance(mCategoryTabs.get(i).getId());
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
