/*
 * Shows a fragment with four fixed category tabs over a ViewPager whose pages come from
 * BubbleAdapter, plus an add button. setupViews clears the temp folder, sets the title and builds
 * the tabs. The add button sends logged-in users to AddTopicActivity and everyone else to
 * LoginNewActivity.
 */
package com.quick.readoflobster.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.bubble.BubblePresenter;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleView;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AddTopicActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.utils.FileUtil;

import java.io.File;

public class DynamicFragment extends BaseMvpFragment<BubblePresenter> implements BubbleView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_category)
    TabLayout tabLayout;

    /**
     * Order here is the tab and page order, and the same array is given to BubbleAdapter, so tabs
     * and pages come from one list.
     */
    private static String[] tabCategory = {"全部","视频", "图片", "文字"};
    @BindView(R.id.vp_bubble)
    ViewPager vpBubble;

    BubbleAdapter bubbleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
            // Hands the app temp folder path to FileUtil.deleteFileSafe each time the views are
            // set up.
            FileUtil.deleteFileSafe(new File(AppContext.getTmpFolderPath()));
            tvTitle.setText("胖友圈");
            intTab();
    }

    /**
     * 加载tabBar
     */
    private void intTab() {
        for (String category : tabCategory) {
            tabLayout.addTab(tabLayout.newTab().setText(category));
        }
        // The adapter is built after the tabs are added and gets the same labels;
        // setupWithViewPager then keeps tab selection and page swipes in step.
        bubbleAdapter = new BubbleAdapter(getChildFragmentManager(), tabCategory);
        vpBubble.setAdapter(bubbleAdapter);
        tabLayout.setupWithViewPager(vpBubble);
    }

    @Override
    protected BubblePresenter createPresenter() {
        return new BubblePresenter(this);
    }

    /**
     * Attaches an empty Bundle as arguments; nothing here reads from it.
     */
    public static DynamicFragment newInstance(){
        DynamicFragment fragment=new DynamicFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.iv_add_bubble)
    public void onViewClicked() {
        // Login is checked at click time, so a user who logs in later goes straight to
        // AddTopicActivity.
        if (AppContext.isUserLogedin()){
            AddTopicActivity.start(getActivity());
        }else {
            LoginNewActivity.start(getActivity());
        }
    }
}
