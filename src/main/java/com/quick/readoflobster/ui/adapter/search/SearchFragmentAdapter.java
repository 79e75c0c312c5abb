/*
 * Supplies the pages of a tabbed search screen, one SearchListFragment per title in arr, each
 * built with its page position and the shared search text. FragmentPagerAdapter keeps fragments it
 * has created and hands them back from instantiateItem, so that method also pushes the current
 * position and search text into a reused fragment.
 */
package com.quick.readoflobster.ui.adapter.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.quick.readoflobster.ui.activity.search.SearchListFragment;

public class SearchFragmentAdapter extends FragmentPagerAdapter {

    private String[] arr;
    private String search;

    public SearchFragmentAdapter(FragmentManager manager, String[] arr, String search) {
        super(manager);
        this.arr = arr;
        this.search = search;
    }

    @Override
    public Fragment getItem(int position) {
        return SearchListFragment.newInstance(position,search);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SearchListFragment fragment = (SearchListFragment) super.instantiateItem(container, position);
        // Fragments reused from the FragmentManager skip getItem, so without this call a reused
        // page would keep the arguments it was first built with.
        fragment.updateArguments(position,search);
        return fragment;
    }

    @Override
    public int getCount() {
        return arr.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return arr[position];
    }
}
