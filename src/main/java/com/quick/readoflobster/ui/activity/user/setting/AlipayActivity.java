/*
 * Screen for binding an Alipay account. On setup it asks the presenter for the current profile and
 * prefills the account and real-name fields from it. Typing in any of the three fields
 * re-evaluates whether the confirm button is enabled. The code button starts a 60-second countdown
 * on itself and requests an SMS code for this device's UUID. Confirm sends the account, the real
 * name and the trimmed code to the presenter. The presenter answers through showProfit,
 * showSaveAlipay and showSMSCodeResult, and a successful save leaves the screen.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.AlipayPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.NewUserInfo;
import com.quick.readoflobster.api.view.user.setting.IAlipayView;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.CountDownTimerUtil;
import com.quick.readoflobster.utils.DeviceUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

public class AlipayActivity extends BaseKinedStatusBarActivity<AlipayPresenter> implements IAlipayView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.alipay_realname_text)
    ClearableEditText alipay_realname_text;
    @BindView(R.id.alipay_text)
    ClearableEditText alipay_text;
    @BindView(R.id.alipay_sms_code)
    ClearableEditText alipay_sms_code;
    @BindView(R.id.btnOk)
    Button btnOk;
    @BindView(R.id.btn_code)
    Button mBtnCode;

    public static void start(Context context) {
        Intent intent = new Intent(context, AlipayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Bound to all three fields, so the button is enabled only while every field is non-empty.
     * Whitespace-only text counts as non-empty here.
     */
    @OnTextChanged({R.id.alipay_realname_text, R.id.alipay_text, R.id.alipay_sms_code})
    void textChanger() {
        boolean isNotEmpty = !TextUtils.isEmpty(alipay_realname_text.getText().toString())
                && !TextUtils.isEmpty(alipay_text.getText().toString())
                && !TextUtils.isEmpty(alipay_sms_code.getText().toString());
        btnOk.setEnabled(isNotEmpty);
    }

    @OnClick(R.id.btn_code)
    void okClickerSms() {
        // Counts down 60 000 ms in 1 000 ms ticks on mBtnCode, with a new timer made per click.
        // The countdown starts before the request is sent, whatever its result.
        CountDownTimerUtil countDownTimerUtil = new CountDownTimerUtil(mBtnCode, 60 * 1000L, 1000L);
        countDownTimerUtil.start();
        presenter.getSMSCode(DeviceUtil.getDeviceUUID(this));
    }

    @OnClick(R.id.btnOk)
    void okClicker() {
        // Only the SMS code is rechecked here. The account and name are sent untrimmed, while the
        // code is trimmed.
        if (TextUtils.isEmpty(alipay_sms_code.getText().toString())) {
            ToastUtil.normal(AlipayActivity.this, "请填写验证码").show();
            return;
        }
        String alipay_text_string = alipay_text.getText().toString();
        String alipay_realname_text_string = alipay_realname_text.getText().toString();
        String alipay_sms_code_string = alipay_sms_code.getText().toString().trim();
        presenter.saveAlipay(alipay_text_string, alipay_realname_text_string, alipay_sms_code_string);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "支付宝账号");
        setupData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay;
    }

    @Override
    protected AlipayPresenter createPresenter() {
        return new AlipayPresenter(this);
    }

    void setupData() {
        presenter.profit();
    }

    @Override
    public void showProfit(NewUserInfo newUserInfo) {
        // Each field is set to "" when the stored value is empty. Otherwise it is filled and the
        // cursor is placed at the end with setSelection(length). Expects getAlipay() to return a
        // non-null object.
        if (TextUtils.isEmpty(newUserInfo.getAlipay().getAccount())) {
            alipay_text.setText("");
        } else {
            alipay_text.setText(newUserInfo.getAlipay().getAccount());
            alipay_text.setSelection(newUserInfo.getAlipay().getAccount().length());
        }

        if (TextUtils.isEmpty(newUserInfo.getAlipay().getRealname())) {
            alipay_realname_text.setText("");
        } else {
            alipay_realname_text.setText(newUserInfo.getAlipay().getRealname());
            alipay_realname_text.setSelection(newUserInfo.getAlipay().getRealname().length());
        }
    }

    @Override
    public void showSaveAlipay(BaseResult baseResult) {
        if (baseResult.isSuccess()) {
            ToastUtil.normal(AlipayActivity.this, baseResult.getMsg(), true).show();
            // On success, onBackPressed leaves the screen after the toast. On failure the user
            // stays to retry. Both branches show the server's message.
            onBackPressed();
        } else {
            ToastUtil.normal(AlipayActivity.this, baseResult.getMsg(), true).show();
        }
    }

    @Override
    public void showSMSCodeResult(BaseResult baseResult) {
        if (baseResult.isSuccess()) {
            // Both outcomes show the message carried by the result.
            ToastUtil.normal(AlipayActivity.this, baseResult.getMsg()).show();
        } else {
            ToastUtil.normal(AlipayActivity.this, baseResult.getMsg()).show();
        }
    }

}
