/*
 * Shows the signed-in user's account settings and routes each settings row to its own screen or
 * dialog. Every onResume asks the presenter for user info, and showUserInfo fills the labels and
 * locks the rows for WeChat and phone once they are bound. Choosing a gender goes through
 * dialogChoice to presenter.changeGender, and a successful showGenderResult fetches the user info
 * again. Cache clearing runs on a worker thread, and the Handler carries the result back to redraw
 * the size label. The static instance field holds this screen from setupViews until onDestroy.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.SettingsPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.TaskCompletedResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.user.setting.ISettingsView;
import com.quick.readoflobster.helper.CheckVersionHelper;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.task.InputInviteCodeActivity;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.utils.CacheDataUtil;
import com.quick.readoflobster.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SettingsActivity extends BaseKinedStatusBarActivity<SettingsPresenter> implements ISettingsView {
    /**
     * Set in setupViews and reset to null in onDestroy, so it points at the live screen only while
     * it exists.
     */
    @SuppressLint("StaticFieldLeak")
    public static SettingsActivity instance;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView version;
    @BindView(R.id.tv_cache)
    TextView cache;
    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.wechat_text)
    TextView wechat_text;
    @BindView(R.id.wechat_arrow_img)
    ImageView wechat_arrow_img;
    @BindView(R.id.pwd_text)
    TextView pwd_text;
    @BindView(R.id.pwd_item)
    LinearLayout pwd_item;
    @BindView(R.id.wechat_item)
    LinearLayout wechat_item;
    @BindView(R.id.phone_item)
    LinearLayout phone_item;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.phone_arrow_img)
    ImageView phone_arrow_img;
    @BindView(R.id.alipay_item)
    LinearLayout alipay_item;
    @BindView(R.id.alipay_text)
    TextView alipay_text;
    @BindView(R.id.alipay_arrow_img)
    ImageView alipay_arrow_img;
    @BindView(R.id.ll_real_name)
    LinearLayout mLLRealName;
    @BindView(R.id.tv_realName)
    TextView mTvRealName;
    @BindView(R.id.own_sign)
    TextView ownSign;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_skxx)
    TextView tvSkxx;
    /**
     * Last gender sent to the server; "unknown" matches choice index 2 in dialogChoice.
     */
    String gender = "unknown";
    @BindView(R.id.tv_iscomplete)
    TextView tvIsComPlete;
    @BindView(R.id.own_invite_item)
    LinearLayout ownInviteItem;
    /**
     * Index checked in the gender dialog. It starts at 0, so the first dialog preselects "男", and
     * it keeps the last pick for later openings instead of the gender loaded from the server.
     */
    int i;
    /**
     * Set in showUserInfo from whether the password is empty, then passed to UpdatePwdActivity so
     * that screen knows whether to set or change the password.
     */
    private boolean pwdEmpty = false;
    /**
     * Latest user info from showUserInfo; stays null until the first presenter response arrives.
     */
    private UserInfoResp data;

    /**
     * Opens settings at the top: no "scroll" extra is set, so setupViews reads false.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }



    /**
     * When scroll is true, setupViews scrolls the page down to the tvSkxx row after layout.
     */
    public static void start(Context context, boolean scroll) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("scroll", scroll);
        context.startActivity(intent);

    }

    /**
     * Runs with views already bound; user data is not loaded here but in onResume.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        instance = this;

        initToolbar(toolbar, "系统设置");
        // Version label is a fixed string, not read from the installed package.
        version.setText("1.0.0");
        cache.setText(CacheDataUtil.getTotalCacheSize());

        //处理intent

        Intent intent = getIntent();
        if (intent != null) {
            boolean needScroll = intent.getBooleanExtra("scroll", false);
            if (needScroll) {
                // Posted so it runs after layout; before that tvSkxx.getTop() would still be 0 and
                // the scroll would do nothing.
                scroll.post(new Runnable() {
                    @Override
                    public void run() {
                        scroll.scrollTo(0, tvSkxx.getTop());
                    }
                });
            }
        }
    }


    /**
     * One handler for every clickable row, dispatched on the view id; each id here needs a
     * matching view in activity_settings or binding fails.
     */
    @OnClick({R.id.userinfo_item, R.id.wechat_item, R.id.contact_item, R.id.my_item, R.id.protocol_item, R.id.check_item,
            R.id.own_sing_item, R.id.tv_size_text, R.id.tv_exit, R.id.tv_cache, R.id.nick_item, R.id.pwd_item, R.id.phone_item,
            R.id.alipay_item, R.id.own_invite_item, R.id.item_gender, R.id.ll_real_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userinfo_item:
                UserInfoActivity.start(this);
                break;
            case R.id.contact_item:
                ContactUsActivity.start(this);
                break;
            case R.id.my_item:
                AppInfoActivity.start(this);
                break;
            case R.id.protocol_item:
                // The agreement page URL is the user API server base plus "/common/protocol".
                WebViewActivity.start(this, "用户服务协议", AppContext.USER_API_SERVER + "/common/protocol");
                break;
            case R.id.check_item:
                new CheckVersionHelper(this).checkLastVersion(true);
                break;
            case R.id.own_sing_item:
                OwnSignActivity.start(this);
                break;
            case R.id.tv_size_text:
                FontSizeActivity.start(this);
                break;
            case R.id.tv_cache:
                clearCache();
                break;
            case R.id.tv_exit:
                showExitDialog();
                break;
            case R.id.nick_item:
                UpdateNickNameActivity.start(this);
                break;
            case R.id.pwd_item:
                // Passes the flag from the most recent showUserInfo, or false if user info has not
                // arrived yet.
                UpdatePwdActivity.start(this, pwdEmpty);
                break;
            case R.id.wechat_item:
                if (data != null) {
                    data.getWechat();
                }
                break;
            case R.id.alipay_item:
                AlipayActivity.start(this);
                break;
            case R.id.phone_item:
                PhoneAddActivity.start(this);
                break;
            case R.id.own_invite_item:
                InputInviteCodeActivity.start(this);
                break;
            case R.id.item_gender:
                dialogChoice();
                break;
            case R.id.ll_real_name:
                RealNameActivity.start(this);
                break;
        }
    }


    /**
     * Confirmation dialog; only the positive button changes state.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("确认退出？");
        builder.setMessage("您确认要退出当前账号？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logs out first, then posts "exitLogin" so other screens update, and only then
                // closes this screen.
                AppContext.logout();
                EventBus.getDefault().post(new UserViewChangeEvent("exitLogin"));
                SettingsActivity.this.finish();
            }
        });
        // An empty listener still lets the button close the dialog, since AlertDialog dismisses on
        // any button press.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * The empty test compares exactly with "0K", while ClearCache accepts any size text starting
     * with "0". So a text like "0.0B" counts as not empty here and starts a clear.
     */
    private void clearCache() {
        if ("0K".equals(CacheDataUtil.getTotalCacheSize())) {
            ToastUtil.success(SettingsActivity.this, "暂无缓存", true).show();
        } else {
            ToastUtil.showLoadingDialog(this);
            // Clearing and the 3000 ms wait run off the UI thread; the result comes back through
            // handler.
            new Thread(new ClearCache()).start();
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the main looper and
     * may touch views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any result closes the loading dialog. With what == 1 (cache not empty after
            // clearing) it shows no toast and leaves the size label as it was.
            ToastUtil.dismissLoadingDialog();
            if (msg.what == 0) {
                ToastUtil.success(SettingsActivity.this, "清理完成", true).show();
                try {
                    // Measures the size again instead of writing "0K", so the label shows what is
                    // really left.
                    cache.setText(CacheDataUtil.getTotalCacheSize());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Runs off the main thread. It clears the cache, waits 3000 ms, then re-measures. It sends
     * message 0 when the size text starts with "0" and message 1 otherwise; on an exception no
     * message is sent.
     */
    class ClearCache implements Runnable {
        @Override
        public void run() {
            try {
                CacheDataUtil.clearAllCache();
                Thread.sleep(3000);
                //判断是否清理干净
                if (CacheDataUtil.getTotalCacheSize().startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing instance here stops the static field from keeping this destroyed activity
        // reachable.
        super.onDestroy();
        instance = null;
        //取消注册
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called for each getUserInfo response, that is on every resume and after a gender change. It
     * overwrites only the fields it has data for, so labels skipped by an empty branch keep their
     * earlier text.
     */
    @Override
    public void showUserInfo(UserInfoResp data) {
        this.data = data;
        nickname_text.setText(data.getNickname());
        if (!TextUtils.isEmpty(data.getSignature())) {
            ownSign.setText(data.getSignature());
        }
        // Any gender value other than "male" or "female", including null, shows "未知".
        if ("male".equals(data.getGender())) {
            tvGender.setText("男");
        } else if ("female".equals(data.getGender())) {
            tvGender.setText("女");
        } else {
            tvGender.setText("未知");
        }

        //微信信息
        if (data.getWechat() != null) {
            //已经绑定
            wechat_item.setEnabled(false);
            wechat_text.setText(data.getWechat().getNickname());
            wechat_arrow_img.setVisibility(View.GONE);


            //实名认证
            String realname = data.getWechat().getRealname();
            if (!TextUtils.isEmpty(realname)) {
                // Names over 4 characters are cut with an ellipsis, e.g. "ABCDEF" becomes
                // "ABCD..."; a 4-character name is shown as is.
                if (realname.length() > 4) {
                    realname = realname.substring(0, 4) + "...";
                }
                mTvRealName.setText(realname);
            }
        }

        //手机号码
        if (!TextUtils.isEmpty(data.getPhone_number())) {
            //已经绑定了手机号码
            phone_item.setEnabled(false);
            // The password label is chosen only when a phone number is present. With no phone,
            // pwd_text keeps its layout text.
            phone_text.setText(data.getPhone_number());
            phone_arrow_img.setVisibility(View.GONE);

            //密码部分
            pwd_text.setText(TextUtils.isEmpty(data.getPassword()) ? "设置密码" : "修改密码");
        } else {
            // No phone number: the row stays clickable and its arrow visible so the user can add
            // one.
            phone_item.setEnabled(true);
            phone_arrow_img.setVisibility(View.VISIBLE);
        }
        //密码部分
        pwdEmpty = TextUtils.isEmpty(data.getPassword());

        //支付宝信息
        if (!TextUtils.isEmpty(data.getProfit().getAlipay_account())) {
            alipay_text.setText(data.getProfit().getAlipay_account());
        }
    }

    /**
     * Single-choice gender dialog. Selecting an item only updates i, and nothing is sent until
     * "确定" is pressed.
     */
    private void dialogChoice() {
        final String[] items = {"男", "女", "保密"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 设置单选框
        builder.setSingleChoiceItems(items, i, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Records the tapped index without closing the dialog.
                i = which;
            }

        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Maps the index to the server value: 0 is "male", 1 is "female", 2 is "unknown".
                switch (i) {
                    case 0:
                        gender = "male";
                        break;
                    case 1:
                        gender = "female";
                        break;
                    case 2:
                        gender = "unknown";
                        break;
                }
                // The server reply arrives later in showGenderResult.
                presenter.changeGender(gender);
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showGenderResult(BaseResult baseResult) {
        // On success the labels are reloaded from the server instead of being set from the local
        // choice; on failure the server message is shown as a warning.
        if (baseResult.isSuccess()) {
            ToastUtil.info(this, baseResult.getMsg()).show();
            presenter.getUserInfo();
        } else {
            ToastUtil.warning(this, baseResult.getMsg()).show();
        }
    }

    @Override
    public void showTaskCompleted(TaskCompletedResp taskCompletedResp) {
        // Any invite_code count above 0 marks the invite task done and disables the row, so a code
        // cannot be entered twice.
        if (taskCompletedResp.getOne().getInvite_code() > 0) {
            tvIsComPlete.setText("已完成");
            ownInviteItem.setEnabled(false);
        } else {
            tvIsComPlete.setText("");
            ownInviteItem.setEnabled(true);
        }

    }

    /**
     * Fetches again on every resume, so changes made in the edit screens opened from here show up
     * on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUserInfo();
    }
}
