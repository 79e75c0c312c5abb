package com.quick.readoflobster.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.TaskMainPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SignListResp;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.user.task.ITaskMainView;
import com.quick.readoflobster.ui.adapter.task.TaskListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * The task tab: the daily, limited and beginner task lists (as TaskActivity shows them); a
 * reward or sign-in answer is shown as a toast.
 */
public class TaskFragment extends BaseMvpFragment<TaskMainPresenter> implements ITaskMainView {

    private static final String[] TABS = {"每日任务", "限时任务", "新手任务"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected TaskMainPresenter createPresenter() {
        return new TaskMainPresenter(this);
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        TabLayout tabs = view.findViewById(R.id.tabs);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(new TaskListAdapter(getChildFragmentManager(), TABS));
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    public void showRegisterProfit(BaseResult result) {
        ToastUtil.info(getActivity(), result.getMsg()).show();
    }

    @Override
    public void showFlauntProfit(ProfitResult result) {
        ToastUtil.profit(getActivity(), result.getProfit(), result.getMsg()).show();
    }

    @Override
    public void showSign(BaseResult result) {
        ToastUtil.info(getActivity(), result.getMsg()).show();
    }

    @Override
    public void showSignList(SignListResp result) {
    }

    @Override
    public void showTaskCompleted(TaskCompletedResp result) {
    }
}
