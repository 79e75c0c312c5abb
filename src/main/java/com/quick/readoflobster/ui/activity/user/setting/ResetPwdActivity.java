/*
 * Drives the reset-password form: the user enters a mobile number, requests a verification code,
 * types a new password twice and submits. Text watchers keep the code button enabled only for a
 * valid mobile number, and the submit button only for two matching passwords of at least six
 * characters. onClick sends each tap to the agreement page, code sending, submission, or a
 * show/hide toggle for either password field. Requests go through the presenter, and its replies
 * land in showSendCode and showResetPwd. showResetPwd toasts the message and closes the screen one
 * second later, whatever the outcome.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.ResetPwdPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.SendCodeResp;
import com.quick.readoflobster.api.view.user.setting.IResetPwdView;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.CountDownTimerUtil;
import com.quick.readoflobster.utils.DeviceUuidFactory;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

public class ResetPwdActivity extends BaseKinedStatusBarActivity<ResetPwdPresenter> implements
        IResetPwdView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    ClearableEditText mMobile;
    @BindView(R.id.et_code)
    ClearableEditText mCode;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.et_password)
    ClearableEditText mPwd;
    @BindView(R.id.et_pwd_again)
    ClearableEditText mPwdAgain;
    @BindView(R.id.iv_show_pwd)
    ImageView mShowPwd;
    @BindView(R.id.iv_show_pwd_again)
    ImageView mShowPwdAgain;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.checkbox)
    CheckBox checkBox;


    public static void start(Context context) {
        Intent intent = new Intent(context, ResetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "重置密码");
    }

    @OnTextChanged(value = R.id.et_mobile)
    public void onMobileChange() {
        String mobile = mMobile.getText().toString();
        // Each edit re-checks the whole number with StringUtil.isMobile, so the code button turns
        // off as soon as the text stops qualifying.
        mBtnCode.setEnabled(StringUtil.isMobile(mobile));
    }


    @OnTextChanged(value = {R.id.et_password, R.id.et_pwd_again})
    public void onSubmitChange() {
        String pwd = mPwd.getText().toString();
        String pwdAgain = mPwdAgain.getText().toString();
        // Example: "abc123" in both fields enables submit, while "abc12" twice or "abc123" with
        // "abc124" keep it disabled.
        boolean isEnable = !TextUtils.isEmpty(pwd) &&
                !TextUtils.isEmpty(pwdAgain) &&
                pwd.length() >= 6 &&
                pwdAgain.length() >= 6 &&
                pwd.equals(pwdAgain);
        mBtnSubmit.setEnabled(isEnable);
    }


    @OnClick(value = {R.id.btn_code, R.id.iv_show_pwd, R.id.iv_show_pwd_again, R.id.btn_submit, R.id
            .tv_tk})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tk:
                // Opens the user-agreement page at the /common/protocol path of the user API
                // server.
                WebViewActivity.start(ResetPwdActivity.this, "用户服务协议", AppContext.USER_API_SERVER + "/common/protocol");
                break;

            case R.id.btn_code:
                sendCode();
                break;

            case R.id.btn_submit:
                onResetPwdSubmit();
                break;

            case R.id.iv_show_pwd:
                // The value 1 selects the first password field; any other value selects the
                // confirmation field.
                showPwdText(1);
                break;

            case R.id.iv_show_pwd_again:
                showPwdText(2);
                break;
        }
    }

    private void sendCode() {
        String mobile = mMobile.getText().toString();
        if (!StringUtil.isMobile(mobile)) {
            ToastUtil.error(this, "请输入正确的手机号", true).show();
            return;
        }

        // The countdown on the code button starts before the request is sent, so it runs even if
        // the request later fails.
        new CountDownTimerUtil(mBtnCode, 60 * 1000, 1000).start();

        // A device identifier goes with the request, together with the "resetpwd" purpose tag.
        String mDeviceID = new DeviceUuidFactory(this).toString();
        presenter.sendCode(mobile, mDeviceID, "resetpwd");
    }

    @Override
    public void showSendCode(SendCodeResp resp) {
        if (resp.isSuccess()) {
            ToastUtil.success(this, resp.getMsg(), true).show();
        } else {
            ToastUtil.error(this, resp.getMsg(), true).show();
        }
    }


    private void showPwdText(int type) {
        if (type == 1) {
            // The field counts as hidden unless its whole input type equals the visible-password
            // variation, which is exactly the value the next line sets. Taps therefore alternate
            // between visible and masked text, each with its matching icon.
            if (mPwd.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                mPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mShowPwd.setImageResource(R.drawable.ic_pass_visuable);
            } else {
                mPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mShowPwd.setImageResource(R.drawable.ic_pass_gone);
            }

            String pwd = mPwd.getText().toString();
            // After the input type change, the cursor is put back at the end of the text; this is
            // skipped when the text is empty.
            if (!TextUtils.isEmpty(pwd)) {
                mPwd.setSelection(pwd.length());
            }

        } else {
            if (mPwdAgain.getInputType() != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                mPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                mShowPwdAgain.setImageResource(R.drawable.ic_pass_visuable);
            } else {
                mPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mShowPwdAgain.setImageResource(R.drawable.ic_pass_gone);
            }

            String pwdAgain = mPwdAgain.getText().toString();
            if (!TextUtils.isEmpty(pwdAgain)) {
                mPwdAgain.setSelection(pwdAgain.length());
            }
        }
    }


    private void onResetPwdSubmit() {
        // Checks run in this order: code present, password present, length at least 6, match,
        // agreement ticked. The first failure shows its toast and stops. For example, a
        // five-character password reports the length error even if the confirmation differs.
        String mobile = mMobile.getText().toString();
        String code = mCode.getText().toString();
        String pwd = mPwd.getText().toString();
        String pwdAgain = mPwdAgain.getText().toString();

        //验证码
        if (TextUtils.isEmpty(code)) {
            ToastUtil.error(this, "请输入验证码", true).show();
            return;
        }

        //密码
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.error(this, "请输入密码", true).show();
            return;
        }

        if (pwd.length() < 6) {
            ToastUtil.error(this, "密码最少不少于6位", true).show();
            return;
        }

        if (!pwd.equals(pwdAgain)) {
            ToastUtil.error(this, "两次密码输入不一致", true).show();
            return;
        }

        // The agreement box is checked only on submit and plays no part in enabling the button.
        if (!checkBox.isChecked()) {
            ToastUtil.error(this, "请勾选同意服务和隐私条款", true).show();
            return;
        }

        presenter.resetPwd(mobile, pwd, code);
    }

    @Override
    public void showResetPwd(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(this, result.getMsg(), true).show();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }

        // The Handler is created on the calling thread, so this callback must arrive on a thread
        // with a Looper, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onBackPressed();
            }
        }, 1000);
    }

    @Override
    protected ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }
}
