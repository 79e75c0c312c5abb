/*
 * Builds the task tab: setupViews attaches the three task tabs to the pager, wires the sign,
 * register and flaunt buttons to the presenter, and asks for the sign list and today's task state.
 * Each presenter reply comes back through a show method, which toasts its message and, where the
 * action changed something, asks again for the sign list or task state so the header catches up.
 */
package com.quick.readoflobster.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * The task tab (older layout): the days signed in a row (one SignDayItemView a day of the week),
 * the sign-in, the register and flaunt rewards and what was earned today, above the same three
 * task lists as the task center.
 */
public class TaskFragment extends BaseMvpFragment<TaskMainPresenter> implements ITaskMainView {

    /**
     * Tab titles passed to TaskListAdapter; their order sets the pager's page order.
     */
    private static final String[] TABS = {"每日任务", "限时任务", "新手任务"};

    private TextView signDays;
    private ViewGroup days;
    private TextView register;
    private TextView today;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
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
        signDays = view.findViewById(R.id.tv_sign_days);
        days = view.findViewById(R.id.ll_sign_days);
        register = view.findViewById(R.id.tv_register);
        today = view.findViewById(R.id.tv_today);
        // presenter is already set here, because BaseMvpFragment creates it before calling
        // setupViews.
        view.findViewById(R.id.bt_sign).setOnClickListener(v -> presenter.sign());
        register.setOnClickListener(v -> presenter.registerProfit());
        view.findViewById(R.id.tv_flaunt).setOnClickListener(v -> presenter.flauntProfit());
        presenter.signList();
        presenter.taskCompleted();
    }

    @Override
    public void showRegisterProfit(BaseResult result) {
        ToastUtil.info(getActivity(), result.getMsg()).show();
        // Refreshes even when the claim failed, unlike the flaunt and sign replies, which refresh
        // only on success.
        presenter.taskCompleted();
    }

    @Override
    public void showFlauntProfit(ProfitResult result) {
        if (result.isSuccess()) {
            ToastUtil.profit(getActivity(), result.getProfit(), result.getMsg()).show();
            presenter.taskCompleted();
        } else {
            ToastUtil.info(getActivity(), result.getMsg()).show();
        }
    }

    @Override
    public void showSign(BaseResult result) {
        ToastUtil.info(getActivity(), result.getMsg()).show();
        if (result.isSuccess()) {
            presenter.signList();
            presenter.taskCompleted();
        }
    }

    @Override
    public void showSignList(SignListResp result) {
        // No last sign-in means no run, so every day view is dimmed.
        int day = result.getLast() == null ? 0 : result.getLast().getDay();
        signDays.setText("已连续签到" + day + "天");
        // a run of more than a week starts the week of days again
        int shown = day == 0 ? 0 : (day - 1) % days.getChildCount() + 1;
        // With seven day views: day 3 lights 3, day 9 gives (8 % 7) + 1 = 2 and day 14 gives 7;
        // every view that is not lit is dimmed to 0.4 alpha.
        for (int i = 0; i < days.getChildCount(); i++) {
            days.getChildAt(i).setSelected(i < shown);
            days.getChildAt(i).setAlpha(i < shown ? 1f : 0.4f);
        }
    }

    @Override
    public void showTaskCompleted(TaskCompletedResp result) {
        // When the day part is missing, the earned text keeps whatever it showed before.
        if (result.getDay() != null) {
            today.setText("今日已赚" + result.getDay().getProfit() + "金币");
        }
        // The register reward button is shown only while getOne().getRegister() is 0, and hidden
        // when getOne is missing.
        register.setVisibility(result.getOne() != null && result.getOne().getRegister() == 0 ? View.VISIBLE : View.GONE);
    }
}
