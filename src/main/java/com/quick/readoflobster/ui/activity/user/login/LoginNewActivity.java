/*
 * Handles phone-and-password login. The button checks the input and then asks LoginNewPresenter to
 * log in, and the presenter reports back through onLoginSuccess. A good reply stores the ids in
 * AppContext, posts NewLoginEvent and MainFragmentSelectedEvent(3), and closes the screen. A
 * failed reply shows the server message, while the other two links open the password-reset and
 * registration screens.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.login.LoginNewPresenter;
import com.quick.readoflobster.api.response.NewLoginResp;
import com.quick.readoflobster.api.view.user.login.LoginNewView;
import com.quick.readoflobster.ui.activity.user.setting.ResetPwdActivity;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.MainFragmentSelectedEvent;
import com.quick.readoflobster.ui.event.NewLoginEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

public class LoginNewActivity extends BaseMvpActivity<LoginNewPresenter> implements LoginNewView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    ClearableEditText etMobile;
    @BindView(R.id.et_password)
    ClearableEditText etPassword;
    @BindView(R.id.bt)
    TextView bt;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "登录");
        // The button is enabled from the start, and the input is checked only when it is pressed.
        bt.setEnabled(true);
    }


    @OnClick({R.id.bt, R.id.tv_forget, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt:
                // Both values are trimmed before they are checked and sent, so surrounding spaces
                // never count.
                String mobile = etMobile.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                // Checks run in this order: empty mobile, empty password, short password. The
                // first failure shows a toast and returns without a request.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.normal(this, "请输入手机号", true).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtil.normal(this, "请输入密码", true).show();
                    return;
                }
                // The length check runs on the trimmed password: "  abc12  " becomes "abc12",
                // which has five characters and is rejected.
                if (password.length() < 6) {
                    ToastUtil.normal(this, "密码最少不少于6位", true).show();
                    return;
                }
                presenter.login(mobile, password);
                break;
            case R.id.tv_forget:
                ResetPwdActivity.start(this);
                break;
            case R.id.tv_regist:
                RegistNewActivity.start(this);
                break;
        }
    }

    @Override
    public void onLoginSuccess(NewLoginResp resp) {
        // Called for any reply, with isSuccess deciding between storing the login and showing
        // resp.getMsg().
        if (resp.isSuccess()) {
            // Login state is saved before the events are posted, so subscribers reacting to
            // NewLoginEvent already find the user logged in.
            AppContext.login(resp.getId(), resp.getUid());
            EventBus.getDefault().post(new NewLoginEvent());
            EventBus.getDefault().post(new MainFragmentSelectedEvent(3));
            finish();
        } else {
            ToastUtil.normal(this, resp.getMsg(), true).show();
        }
    }

    @Override
    protected LoginNewPresenter createPresenter() {
        return new LoginNewPresenter(this);
    }
}
