/*
 * Shows one task's description, progress and action button, then carries out that action. The
 * "type" extra goes to the presenter, and its answer arrives in showTaskDetail, which fills the
 * views and stores the task type and extra value that the button handler depends on. Most actions
 * open another screen, or ask the main screen to select index 0, and then close this one. Sign-in
 * types call the presenter instead and close only when signInfo reports back.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.TaskDetailPresenter;
import com.quick.readoflobster.api.response.task.SignResp;
import com.quick.readoflobster.api.view.user.task.ITaskDetailView;
import com.quick.readoflobster.bean.TaskData;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.invite.InviteMainActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleActivity;
import com.quick.readoflobster.ui.activity.user.wallet.ShareIncomeActivity;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.MainFragmentSelectedEvent;
import com.quick.readoflobster.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends BaseMvpActivity<TaskDetailPresenter> implements ITaskDetailView {
    private static final String TAG = "TaskDetailActivity";
    private TaskData mDetail;
    /**
     * Stays null until the detail arrives; onViewClicked ignores taps while it is null.
     */
    TaskData.TaskItemType type = null;
    @BindView(R.id.bt)
    Button bt;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_current)
    TextView tvCurrent;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Copy of the detail's extra value; the draw action passes it to the web view screen and
     * refuses to act while it is empty.
     */
    String extra;

    private static final int AD_TIME_OUT = 2000;
    private static final int MSG_GO_MAIN = 1;
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    private boolean mHasLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected TaskDetailPresenter createPresenter() {
        return new TaskDetailPresenter(this);
    }

    /**
     * The presenter fetches the task by this string; TaskListFragment passes the enum constant's
     * name.
     */
    public static void start(Context ctx, String type) {
        Intent intent = new Intent(ctx, TaskDetailActivity.class);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        llTask.setVisibility(View.VISIBLE);
        // The splash container is hidden and never filled, so only the task layout is shown.
        mSplashContainer.setVisibility(View.GONE);
        String type = getIntent().getStringExtra("type");
        presenter.getTaskDetail(type);

    }


    @Override
    public void showTaskDetail(TaskData data) {
        mDetail = data;
        tvDes.setText(data.getDetail());
        bt.setText(data.getAction());
        tvTotal.setText(data.getTotal());
        tvCurrent.setText(data.getCurrent());
        initToolbar(mToolbar, mDetail.getName());
        type = data.getType();
        // The search label is visible only for ad_content, with the extra value as its text; any
        // other type hides it again.
        if (type == TaskData.TaskItemType.ad_content) {
            tvSearch.setVisibility(View.VISIBLE);
            tvSearch.setText(data.getExtra());
        } else {
            tvSearch.setVisibility(View.GONE);
        }
        extra = data.getExtra();


    }

    @Override
    public void signInfo(SignResp info) {
        // Success shows a profit toast and failure shows the server's message; either way the
        // activity closes afterwards.
        if (info.isSuccess()) {
            ToastUtil.profit(this, info.getProfit(), "").show();
        } else {
            ToastUtil.info(this, info.getMsg()).show();
        }
        finish();
    }

    @OnClick(R.id.bt)
    public void onViewClicked() {
        if (type != null)
            switch (type) {
                case intivation:
                    InviteMainActivity.start(this);
                    finish();
                    break;
                case comment:
                    // Posts an EventBus request to select index 0 on the main screen, then closes
                    // this screen so that screen shows.
                    EventBus.getDefault().post(new MainFragmentSelectedEvent(0));
                    finish();
                    break;
                case flaunt_income://晒收益
                    ShareIncomeActivity.start(this);
                    finish();
                    break;
                case read:
                case share:
                    EventBus.getDefault().post(new MainFragmentSelectedEvent(0));
                    finish();
                    break;
                case first_sign_in:
                    // There is no finish here; signInfo closes the activity once the sign result
                    // arrives.
                    presenter.sign();
                    break;
                case first_flaunt_income://首次晒收益
                    ShareIncomeActivity.start(this);
                    finish();
                    break;
                case first_share://首次分享app
                    EventBus.getDefault().post(new MainFragmentSelectedEvent(0));
                    // The task centre is closed as well, so the user returns to the main screen
                    // rather than to the task list; the null check covers the case where no task
                    // centre is open.
                    if(TaskActivity.instance != null){
                        TaskActivity.instance.finish();
                    }
                    finish();
                    break;
                case sign_in:
                    initTTSplashAD();
                    break;
                case bubble:
                    //点击泡泡
                    BubbleActivity.start(this);
                    finish();
                    break;
                case ad_content:
                    finish();
                    break;
                case ad_search:
                    finish();
                    break;
                case ad_video:
                    IncentiveVideoActivity.start(this);
                    finish();
                    break;
                // All three witkey types only show a "not yet available" warning and leave this
                // screen open.
                case witkey_app:
                    ToastUtil.warning(this,"该功能尚未开放").show();
                    break;
                case witkey_wechat_program:
                    ToastUtil.warning(this,"该功能尚未开放").show();
                    break;
                case witkey_game:
                    ToastUtil.warning(this,"该功能尚未开放").show();
                    break;
                case intivation_code:
                    InputInviteCodeActivity.start(this);
                    finish();
                    break;
                case appstore_good:
                    PraiseActivity.start(this);
                    finish();
                    break;
                case draw:
                    // A null or empty extra shows a "try again later" warning; otherwise a web
                    // view titled with the lottery label opens with the extra. Neither path closes
                    // this screen.
                    if(TextUtils.isEmpty(extra)) {
                        ToastUtil.warning(this,"请稍候再试").show();
                    }else {
                        WebViewActivity.start(this,"抽奖",extra);
                    }
                    break;
                default:
                    // Any type not listed above gets a warning asking the user to update to the
                    // latest version and try again.
                    ToastUtil.warning(this, "请更新到最新版重试").show();
                    break;
            }
    }

    private void initTTSplashAD() {
        // The ad SDK is not part of the app: with no ad to show, sign in as first_sign_in does.
        presenter.sign();
    }
}
