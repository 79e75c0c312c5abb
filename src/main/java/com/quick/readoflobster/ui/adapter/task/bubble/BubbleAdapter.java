/*
 * Builds the bubble list pages. A page's position selects a fixed content type from all, video,
 * image and text, and that type is passed to BubbleListFragment, while the supplied array gives
 * the tab titles and the page count.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quick.readoflobster.ui.fragment.bubble.BubbleListFragment;

public class BubbleAdapter extends FragmentPagerAdapter {
    private String[] tabCategory;
    /**
     * getItem indexes this table by position, so the title array may hold at most four entries.
     * With a fifth title, position 4 would throw ArrayIndexOutOfBoundsException; with four titles,
     * positions 0 to 3 map to all, video, image and text.
     */
    private String[] tabType = new String[]{"all", "video", "image", "text"};

    public BubbleAdapter(FragmentManager fm, String[] str) {
        super(fm);
        tabCategory = str;
    }

    @Override
    public Fragment getItem(int position) {
        return BubbleListFragment.newInstance(tabType[position]);
    }

    @Override
    public int getCount() {
        return tabCategory.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabCategory[position];
    }


}
