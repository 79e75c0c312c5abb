/*
 * Hosts the task centre: a tab strip over a pager of daily, limited-time and newbie task lists.
 * Setup requires a logged-in user; otherwise it shows a toast, opens login and closes itself.
 * While alive, the activity is published in a static field so TaskDetailActivity can close it.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.ui.activity.user.invite.InviteMainActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.adapter.task.TaskListAdapter;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.utils.StatusBarUtils;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * 任务中心
 */
public class TaskActivity extends BaseActivity {
    @SuppressLint("StaticFieldLeak")
    public static TaskActivity instance;
    /**
     * Order matters: TaskListFragment treats position 0, 1 and 2 as the everyday, times and newbie
     * lists, matching these labels.
     */
    private String[] tabArr = {"每日任务", "限时任务", "新手任务"};
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static void start(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        StatusBarUtils.transparencyBar(this);
        instance = this;
        if (!AppContext.isUserLogedin()) {
            goToLogin();
            this.finish();
            // Returning here skips initTab, so no pager or task list is built for a user who is
            // not logged in.
            return;
        }
        initTab();
    }

    private void initTab() {
        for (String aTabArr : tabArr) {
            tabs.addTab(tabs.newTab()
                    .setText(aTabArr));
        }
        viewPager.setAdapter(new TaskListAdapter(getSupportFragmentManager(), tabArr));
        // setupWithViewPager rebuilds the tab strip from the adapter's pages, so the labels shown
        // come from the adapter's page titles rather than the tabs added above.
        tabs.setupWithViewPager(viewPager);
    }

    private void goToLogin() {
        ToastUtil.normal(this, "请先登录!", true).show();
        LoginNewActivity.start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @OnClick({R.id.iv_back, R.id.rl_banner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_banner:
                InviteMainActivity.start(this);
                break;
        }
    }
}
