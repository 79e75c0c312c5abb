/*
 * The base class's RegistNewPresenter requests the code, and SetPassWordPresenter, created
 * alongside it in createPresenter, submits mobile, both passwords and the code through its login
 * call. The code button checks the number locally, starts a countdown on itself and then sends the
 * request with the device UUID. The submit button passes the fields with no local checks.
 * onDestroy detaches the second presenter and cancels any countdown.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.login.RegistNewPresenter;
import com.quick.readoflobster.api.presenter.user.login.SetPassWordPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.SetPassWordResp;
import com.quick.readoflobster.api.view.user.login.RegistNewView;
import com.quick.readoflobster.api.view.user.login.SetPassWordView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.CountDownTimerUtil;
import com.quick.readoflobster.utils.DeviceUtil;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

/**
 * Registration by mobile number: the server sends a code to the phone (RegistNewPresenter), then
 * the code and the password twice make the account (SetPassWordPresenter); on success the screen
 * closes back to the login.
 */
public class RegistNewActivity extends BaseMvpActivity<RegistNewPresenter> implements RegistNewView, SetPassWordView {

    private ClearableEditText etMobile;
    private ClearableEditText etCode;
    private ClearableEditText etPassword;
    private ClearableEditText etPasswordAgain;
    private SetPassWordPresenter setPassWordPresenter;
    /**
     * Null until the first valid code request, and each valid tap builds a fresh timer.
     */
    private CountDownTimerUtil codeTimer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistNewActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_new;
    }

    @Override
    protected RegistNewPresenter createPresenter() {
        setPassWordPresenter = new SetPassWordPresenter(this);
        return new RegistNewPresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "注册");
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_pwd_again);
        Button btnCode = findViewById(R.id.btn_code);
        btnCode.setOnClickListener(v -> {
            String mobile = etMobile.getText().toString().trim();
            // An invalid number stops here, before the countdown starts and before any request is
            // sent.
            if (!StringUtil.isMobile(mobile)) {
                ToastUtil.warning(this, "请输入正确的手机号").show();
                return;
            }
            // Sets a 60 * 1000 = 60000 ms countdown that ticks every 1000 ms and is bound to the
            // code button itself.
            codeTimer = new CountDownTimerUtil(btnCode, 60 * 1000, 1000);
            codeTimer.start();
            presenter.newRegistCode(mobile, DeviceUtil.getDeviceUUID(this));
        });
        // Mobile and code are trimmed but the passwords are not, so spaces in a password count as
        // characters. The two passwords are not compared here.
        findViewById(R.id.btn_submit).setOnClickListener(v -> setPassWordPresenter.login(
                etMobile.getText().toString().trim(), etPassword.getText().toString(),
                etPasswordAgain.getText().toString(), etCode.getText().toString().trim()));
    }

    @Override
    public void showNewRegistCode(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(this, result.getMsg(), true).show();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }

    @Override
    public void showLogin(SetPassWordResp result) {
        if (result.isSuccess()) {
            ToastUtil.success(this, result.getMsg(), true).show();
            // Success closes the screen, so the user returns to whatever screen started
            // registration.
            finish();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setPassWordPresenter.detachView();
        // codeTimer is still null if no valid code was ever requested, hence the check before
        // cancelling.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
