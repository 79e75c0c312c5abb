/*
 * Adds a phone number through a code check. Typing enables the send-code button once
 * StringUtil.isMobile accepts the number. Sending starts a 60-second countdown on that button and
 * asks PhoneAddPresenter for a code tied to the device id. Four or more code characters enable
 * submit and close the keyboard. Submit then disables itself and shows a loading dialog until
 * showCheckCode answers; that callback re-enables the button and either opens UpdatePwdActivity or
 * finishes the screen.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.PhoneAddPresenter;
import com.quick.readoflobster.api.response.AddPhoneNumberResp;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IPhoneAddView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.CountDownTimerUtil;
import com.quick.readoflobster.utils.DeviceUuidFactory;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

public class PhoneAddActivity extends BaseMvpActivity<PhoneAddPresenter> implements IPhoneAddView{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile)
    ClearableEditText mMobile;
    @BindView(R.id.et_code)
    ClearableEditText mCode;
    @BindView(R.id.btn_code)
    Button mBtnCode;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @SuppressLint("StaticFieldLeak")
    public static PhoneAddActivity instance;

    public static void start(Context context) {
        Intent intent = new Intent(context, PhoneAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        instance = this;
        initToolbar(toolbar,"");
    }

    @OnTextChanged(R.id.et_mobile)
    public void onMobileChange(){
        String mobile = mMobile.getText().toString();
        // Runs on every text change, so the button's enabled state and colour follow the current
        // text; for example, deleting one digit of a valid number disables the button again.
        if (StringUtil.isMobile(mobile)){
            mBtnCode.setEnabled(true);
            mBtnCode.setTextColor(getResources().getColor(R.color.colorBase));
        }else {
            mBtnCode.setEnabled(false);
            mBtnCode.setTextColor(getResources().getColor(R.color.color_task_text_gray));
        }
    }

    @OnTextChanged(R.id.et_code)
    void vodeTextChanger(){
        String code = mCode.getText().toString();
        // Four characters is the threshold: with "123" submit stays disabled, and with "1234" it
        // is enabled and the keyboard closes.
        mBtnSubmit.setEnabled(code.length()>=4);
        if (code.length() >=4){
            closeKeyboard();
        }
    }

    @OnClick({R.id.btn_code, R.id.btn_submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_code:
                sendCode();
                break;
            case R.id.btn_submit:
                onBtnSubmit();
                break;
        }
    }

    private void sendCode() {
        String mobile = mMobile.getText().toString();
        // Rechecks the number before any timer or request starts, with an error toast and an early
        // return if it is rejected.
        if (!StringUtil.isMobile(mobile)){
            ToastUtil.error(this,"请输入正确的手机号",true).show();
            return;
        }

        // The countdown runs 60000 ms in 1000 ms ticks on mBtnCode, which gives 60 ticks. It
        // starts before the request is made, so it runs whatever the presenter later reports.
        new CountDownTimerUtil(mBtnCode,60000L,1000L).start();
        String deviceId = new DeviceUuidFactory(this).toString();

        presenter.sendCode(mobile,deviceId);
    }

    @Override
    public void showSendCode(BaseResult result) {
        if (!result.isSuccess()){
            ToastUtil.error(this,result.getMsg(),true).show();
        }else {
            ToastUtil.success(this,result.getMsg(),true).show();
        }
    }

    private void onBtnSubmit() {
        String mobile = mMobile.getText().toString();
        String code = mCode.getText().toString();
        if (TextUtils.isEmpty(mobile)){
            ToastUtil.error(this,"请输入手机号",true).show();
            return;
        }
        if (TextUtils.isEmpty(code)){
            ToastUtil.error(this,"请输入验证码",true).show();
            return;
        }

        presenter.checkCode(mobile,code);
        // Disabled right after the request so repeated taps do not send a second check;
        // showCheckCode enables it again.
        mBtnSubmit.setEnabled(false);
        ToastUtil.showLoadingDialog(this);
    }

    @Override
    public void showCheckCode(AddPhoneNumberResp resp) {
        ToastUtil.dismissLoadingDialog();
        mBtnSubmit.setEnabled(true);
        if (!resp.isSuccess()){
            ToastUtil.error(this,resp.getMsg(),true).show();
        }else {
            ToastUtil.success(this,resp.getMsg(),true).show();
            // When isEmptyPwd is true, the user goes on to UpdatePwdActivity with that flag and
            // this screen stays open; otherwise the screen closes.
            if(resp.isEmptyPwd()){
                UpdatePwdActivity.start(this,resp.isEmptyPwd());
            }else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected PhoneAddPresenter createPresenter() {
        return new PhoneAddPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_add;
    }
}
