/*
 * Supplies the pages of a swipeable profit-detail view, one page per entry of arr, with that entry
 * shown as the page title.
 */
package com.quick.readoflobster.ui.adapter.user.profitDetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quick.readoflobster.ui.activity.user.profitDetail.ProfitDetaiListFragment;

public class DetailListFragmentAdapter extends FragmentStatePagerAdapter {
    private String[] arr;

    public DetailListFragmentAdapter(FragmentManager fm, String[] arr) {
        super(fm);
        this.arr = arr;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets a new fragment whose third argument is the position plus one, so page 0
        // passes 1 and page 2 passes 3.
        return ProfitDetaiListFragment.newInstance("", 0, position + 1);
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
