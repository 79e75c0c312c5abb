/*
 * Drives the home screen: a category TabLayout over a ViewPager, and a TextSwitcher that rotates
 * topic names. setupViews registers with EventBus and asks HomePresenter for categories and
 * topics, and the view callbacks showCategory, showCategoryError and showTopic fill the screen.
 * showCategory saves each fetched list through CategoryListDaoOpe, and showCategoryError reads
 * that list back to build the same tabs. A city change event renames the selected tab, and
 * onDestroy unregisters from EventBus and stops the rotation timer.
 */
package com.quick.readoflobster.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.HomePresenter;
import com.quick.readoflobster.api.response.HomeTopTopicResp;
import com.quick.readoflobster.api.response.model.PostCategory;
import com.quick.readoflobster.api.response.model.PostCategoryList;
import com.quick.readoflobster.api.view.IHomeView;
import com.quick.readoflobster.greendao.daoOperate.CategoryListDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.CityConfigDaoOpe;
import com.quick.readoflobster.greendao.entity.CategoryList;
import com.quick.readoflobster.greendao.entity.CityConfig;
import com.quick.readoflobster.ui.activity.search.SearchActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleActivity;
import com.quick.readoflobster.ui.adapter.HomeCategoryAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.CityChangeEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements IHomeView {

    @BindView(R.id.tl_category)
    TabLayout mTab;

    @BindView(R.id.vp_home)
    ViewPager mViewPager;
    @BindView(R.id.switcher)
    TextSwitcher switcher;

    /**
     * Handle of the running rotation timer, kept so that a new topic list or onDestroy can stop
     * the old one.
     */
    private Subscription subscribe;
    /**
     * Index of the next topic to show. It starts at 1 because showTopic puts item 0 on screen at
     * once, and it is never reset, so a later topic list continues from the old count.
     */
    private int i = 1;
    /**
     * Copy of the topics that the timer reads; showTopic replaces its contents rather than the
     * list object, so the running callback sees the new entries.
     */
    private List<HomeTopTopicResp> list = new ArrayList<>();

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice, which would
        // happen if setupViews ran again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter.getCategory();
        presenter.getTopic();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void showCategory(List<PostCategory> list) {
        // Saved before the empty check, so a null or empty result is also stored, with the current
        // time, and is what showCategoryError later reads back.
        CategoryList categoryList = new CategoryList();
        categoryList.setType("article");
        categoryList.setTime(Calendar.getInstance().getTimeInMillis());
        PostCategoryList postCategoryList = new PostCategoryList();
        postCategoryList.setPostCategoryList(list);
        categoryList.setPostCategoryList(postCategoryList);
        CategoryListDaoOpe.saveData(App.getContext(), categoryList);
        if (list == null || list.isEmpty()) return;
        String name = "";
        // Only the first saved CityConfig is used; with none, name stays empty and no category is
        // renamed.
        List<CityConfig> cityConfigList = CityConfigDaoOpe.queryAll(App.getContext());
        if (cityConfigList != null && cityConfigList.size() > 0) {
            name = cityConfigList.get(0).getCity();
        }
        for (PostCategory model : list) {
            mTab.addTab(mTab.newTab().setText(model.getName()));
            // Renames the category whose id is 37 to the saved city. Its tab text was already set
            // from the old name, but HomeCategoryAdapter receives the renamed model.
            if (!TextUtils.isEmpty(name) && model.getId() == 37) {
                model.setName(name);
            }
        }
        mViewPager.setAdapter(new HomeCategoryAdapter(getChildFragmentManager(), list));
        // setupWithViewPager replaces the tabs with ones built from the adapter's page titles and
        // keeps tab and page selection in step.
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void showCategoryError() {
        // Falls back to saved article categories and uses the last row the query returns.
        List<CategoryList> categoryList = CategoryListDaoOpe.queryTypeWhere(getActivity(), "article");
        // Returns early, leaving the tabs untouched, when no saved row exists or when the saved
        // list is null or empty.
        if (categoryList == null || categoryList.isEmpty()) return;
        List<PostCategory> list = categoryList.get(categoryList.size() - 1).getPostCategoryList().getPostCategoryList();

        if (list == null || list.isEmpty()) return;
        String name = "";
        List<CityConfig> cityConfigList = CityConfigDaoOpe.queryAll(App.getContext());
        if (cityConfigList != null && cityConfigList.size() > 0) {
            name = cityConfigList.get(0).getCity();
        }
        // Builds the tabs and renames the category with id 37 exactly as showCategory does.
        for (PostCategory model : list) {
            mTab.addTab(mTab.newTab().setText(model.getName()));
            if (!TextUtils.isEmpty(name) && model.getId() == 37) {
                model.setName(name);
            }
        }
        mViewPager.setAdapter(new HomeCategoryAdapter(getChildFragmentManager(), list));
        mTab.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void showTopic(List<HomeTopTopicResp> list) {
        // Each view the switcher creates is a 15dp TextView in the switcher text colour, centred
        // vertically.
        switcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(App.getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.setTextColor(ContextCompat.getColor(App.getContext(), R.color.switcher_text_color));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                textView.setLayoutParams(layoutParams);
                return textView;
            }
        });
        // A null or empty list only blanks the text; a timer started by an earlier call is not
        // stopped and keeps rotating the previous topics.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            // A null first entry shows a single space instead of calling getName on null.
            if (this.list.get(0) != null) {
                switcher.setText(this.list.get(0).getName());
            } else {
                switcher.setText(" ");
            }

            // 每10秒轮播下一条话题
            if (subscribe != null && !subscribe.isUnsubscribed()) {
                // The previous timer is stopped first so that two timers never advance the same
                // counter.
                subscribe.unsubscribe();
            }
            // interval emits its first tick after 10 seconds, not at once. Ticks are delivered on
            // the main thread because they touch the switcher, and ticks that arrive while the
            // main thread is still busy are dropped.
            subscribe = Observable.interval(10000, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // i++ modulo the list size walks the topics in a loop: with three
                            // topics and i at 1, the ticks show items 1, 2, 0, 1 and so on.
                            HomeTopTopicResp topic = HomeFragment.this.list.get(i++ % HomeFragment.this.list.size());
                            if (topic != null) {
                                // Rotated names get a leading space, unlike the first name, which
                                // showTopic sets directly.
                                switcher.setText(" " + topic.getName());
                            } else {
                                switcher.setText(" ");
                            }
                        }
                    });
        } else {
            switcher.setText(" ");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangeEvent(CityChangeEvent event) {
        // Renames whichever tab is selected at that moment to the new city, not necessarily the
        // category whose id is 37.
        mTab.getTabAt(mTab.getSelectedTabPosition()).setText(event.getCity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in setupViews and stops the topic timer, so no event or
        // tick reaches this fragment after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.ll_hot, R.id.iv_task})
    public void onViewClicked(View view) {
        // Search needs a login, and users without one are sent to LoginNewActivity instead; the
        // task button opens BubbleActivity with no login check.
        switch (view.getId()) {
            case R.id.ll_hot:
                if (AppContext.isUserLogedin()) {
                    SearchActivity.start(getActivity());
                } else {
                    LoginNewActivity.start(getActivity());
                }
                break;
            case R.id.iv_task:
                BubbleActivity.start(getActivity());
                break;
        }
    }
}
