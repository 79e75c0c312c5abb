/*
 * Runs a phone-and-password login screen. Text changes in either field re-check whether the submit
 * button may be enabled. Pressing submit validates the fields and the terms checkbox, shows a
 * loading dialog and calls MobileLoginPresenter, whose reply arrives in onLoginSuccess. When
 * isRightDevice, set by a sticky IsRightDeviceEvent, is false, submit and WeChat presses open
 * LoginExceptionActivity instead. A layout listener hides the top image while the keyboard covers
 * part of the window.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.login.MobileLoginPresenter;
import com.quick.readoflobster.api.response.LoginResp;
import com.quick.readoflobster.api.view.user.login.IMobileLoginView;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.helper.DevinfoHelper;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.setting.ResetPwdActivity;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.IsRightDeviceEvent;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileLoginActivity extends BaseMvpActivity<MobileLoginPresenter> implements IMobileLoginView {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    @BindView(R.id.et_mobile)
    ClearableEditText mMobile;
    @BindView(R.id.et_password)
    ClearableEditText mPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mShowPwd;
    @BindView(R.id.btn_submit)
    Button mSubmit;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPSW;

    /**
     * Starts as true, so login goes ahead until an IsRightDeviceEvent says otherwise.
     */
    private boolean isRightDevice = true;

    public static void start(Context context) {
        Intent intent = new Intent(context, MobileLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //屏幕的高度；
    private int screenHeight;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // 8 is the value of Paint.UNDERLINE_TEXT_FLAG, so both links are underlined. setFlags
        // replaces the paint's whole flag set rather than adding to it.
        tvForgetPSW.getPaint().setFlags(8);
        tvWeChat.getPaint().setFlags(8);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The display height in pixels is read once, and the layout listener compares the visible
        // frame against it.
        screenHeight = dm.heightPixels;
        initToolbar(toolbar, "");
        addListener();
        new DevinfoHelper(this).setup();
    }

    private void addListener() {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                // A gap of more than 150 px between the screen height and the bottom of the
                // visible frame is read as the keyboard being open. With screenHeight 1920 and
                // rect.bottom 1100 the gap is 820, so iv is hidden. With rect.bottom 1920 the gap
                // is 0, so iv shows again.
                if (screenHeight - rect.bottom > 150) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnTextChanged(R.id.et_mobile)
    public void onMobileChange() {
        editViewChange();
    }

    @OnTextChanged(R.id.et_password)
    public void onPwdChange() {
        editViewChange();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    @OnClick({R.id.btn_submit, R.id.iv_show_pwd, R.id.tv_forget_psw, R.id.iv_wx, R.id.tv_tk})
    public void onClick(View v) {
        switch (v.getId()) {
            // The WeChat icon reacts only on a rejected device; otherwise the press does nothing.
            case R.id.iv_wx:
                if (!isRightDevice) {
                    LoginExceptionActivity.start(this);
                }
                break;
            case R.id.btn_submit:
                // Submit goes through loginSubmit only on an accepted device; otherwise the
                // exception page opens.
                if (isRightDevice) {
                    loginSubmit();
                }else {
                    LoginExceptionActivity.start(this);
                }
                break;
            case R.id.iv_show_pwd:
                showPwdText();
                break;
            case R.id.tv_forget_psw:
                ResetPwdActivity.start(this);
                break;
            case R.id.tv_tk:
                WebViewActivity.start(this, "用户服务协议", AppContext.USER_API_SERVER + "/common/protocol");
                break;
            default:
                break;
        }
    }

    private void loginSubmit() {
        closeKeyboard();
        String mobile = mMobile.getText()
                .toString();
        String password = mPwd.getText()
                .toString();

        // Checks run in this order: empty mobile, empty password, terms checkbox. The first
        // failure shows an error toast and stops before the loading dialog opens. Phone format and
        // password length are enforced only through the button's enabled state set by
        // editViewChange.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.error(this, "手机号不能为空", true)
                    .show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.error(this, "密码不能为空", true)
                    .show();
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtil.error(this, "请勾选同意服务和隐私条款", true)
                    .show();
            return;
        }

        // The dialog opened here is closed at the top of onLoginSuccess.
        ToastUtil.showLoadingDialog(this);
        presenter.login(mobile, password);
    }

    @Override
    public void onLoginSuccess(LoginResp resp) {
        ToastUtil.dismissLoadingDialog();
        if (resp.isSuccess()) {
            // Copies the response fields into a User and adds the uid. The user is saved through
            // AppContext.login before UserViewChangeEvent is posted, so subscribers see the saved
            // user.
            User user = new User(resp.getId(), resp.getPhone_number(), resp.getPassword(), resp.getPortrait(),
                    resp.getNickname(), resp.getGender());
            user.setUid(resp.getUid());
            AppContext.login(user);
            ToastUtil.success(this, "登录成功", true)
                    .show();
            EventBus.getDefault()
                    .post(new UserViewChangeEvent("logined", user));
            onBack();
        } else {
            ToastUtil.warning(this, resp.getMsg())
                    .show();
            // A failed reply also clears any stored login through AppContext.logout.
            AppContext.logout();
        }
    }

    private void showPwdText() {
        // Any type other than exactly TYPE_TEXT_VARIATION_VISIBLE_PASSWORD counts as hidden, so
        // each tap alternates between the visible type and the combined hidden type set in the
        // else branch.
        if (mPwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            mShowPwd.setImageResource(R.drawable.ic_pass_visuable);
        } else {
            mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            mShowPwd.setImageResource(R.drawable.ic_phone_login_eye);
        }
        String pwdStr = mPwd.getText()
                .toString();
        // Changing the input type can move the cursor, so the cursor is put back at the end of any
        // text.
        if (!TextUtils.isEmpty(pwdStr)) {
            mPwd.setSelection(pwdStr.length());
        }
    }

    private void editViewChange() {
        String mobile = mMobile.getText()
                .toString();
        String password = mPwd.getText()
                .toString();
        // Enabled only when StringUtil.isMobile accepts the untrimmed phone text and the password
        // has at least 6 characters. For example, a valid number with "abc12" keeps the button
        // disabled.
        mSubmit.setEnabled(StringUtil.isMobile(mobile) && password.length() >= 6);
    }

    /**
     * Handler() binds to the looper of the calling thread, which is the UI thread here, so
     * onBackPressed runs on that thread.
     */
    private void onBack() {
        //延迟0.5s关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 500);
    }

    @Override
    protected MobileLoginPresenter createPresenter() {
        return new MobileLoginPresenter(this);
    }

    /**
     * Sticky delivery hands over an event posted before this activity subscribed. MAIN mode keeps
     * the write on the UI thread, where onClick reads the flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPost(IsRightDeviceEvent event) {
        this.isRightDevice = event.isRightDevice();
    }

}
