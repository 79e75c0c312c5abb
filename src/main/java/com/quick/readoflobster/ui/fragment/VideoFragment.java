/*
 * Shows one tab per post category and pages through them. setupViews finds the tab strip and pager
 * in the fragment_home layout and asks the presenter for the categories. The presenter answers
 * through showCategory, which makes the list the pager's adapter and then binds the tabs to that
 * pager.
 */
package com.quick.readoflobster.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.VideoPresenter;
import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.api.view.IVideoView;
import com.quick.readoflobster.ui.adapter.VideoCategoryAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;

import java.util.List;

/**
 * The video tab: a page of videos (VideoListFragment) for each video category.
 */
public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements IVideoView {

    private TabLayout mTab;
    private ViewPager mViewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        mTab = view.findViewById(R.id.tl_category);
        mViewPager = view.findViewById(R.id.vp_home);
        presenter.getCategory();
    }

    @Override
    public void showCategory(List<PostCategory> categories) {
        // The adapter is set before setupWithViewPager because the tabs are built from the
        // adapter's pages. The child fragment manager keeps the category pages owned by this
        // fragment.
        mViewPager.setAdapter(new VideoCategoryAdapter(getChildFragmentManager(), categories));
        mTab.setupWithViewPager(mViewPager);
    }

    /**
     * When the category load fails, the pager keeps no adapter and nothing is shown.
     */
    @Override
    public void showCategoryError() {
    }
}
