package com.quick.readoflobster.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.login.RegistNewPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.login.RegistNewView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.DeviceUtil;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

/**
 * Registration by mobile number: the server makes the account for this device and answers with
 * a message; on success the screen closes back to the login.
 */
public class RegistNewActivity extends BaseMvpActivity<RegistNewPresenter> implements RegistNewView {

    private ClearableEditText etMobile;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegistNewActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_new;
    }

    @Override
    protected RegistNewPresenter createPresenter() {
        return new RegistNewPresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "注册");
        etMobile = findViewById(R.id.et_mobile);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String mobile = etMobile.getText().toString().trim();
            if (!StringUtil.isMobile(mobile)) {
                ToastUtil.warning(this, "请输入正确的手机号").show();
                return;
            }
            presenter.newRegistCode(mobile, DeviceUtil.getDeviceUUID(this));
        });
    }

    @Override
    public void showNewRegistCode(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(this, result.getMsg(), true).show();
            finish();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }
}
