/*
 * Builds one TaskListFragment per tab, identified only by its position, and takes the tab count
 * and titles from the given string array. FragmentStatePagerAdapter may destroy off-screen
 * fragments and keep only their saved state, calling getItem again when a page returns.
 */
package com.quick.readoflobster.ui.adapter.task;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quick.readoflobster.ui.activity.user.task.TaskListFragment;

public class TaskListAdapter extends FragmentStatePagerAdapter {
    private String[] arr;

    public TaskListAdapter(FragmentManager manager, String[] arr) {
        super(manager);
        this.arr = arr;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is the only argument, so the order of titles in arr must match the order
        // TaskListFragment uses to pick its list.
        return TaskListFragment.newInstance(position);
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
