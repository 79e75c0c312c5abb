/*
 * Lets the user edit a personal signature. start opens the screen. Clicking confirm trims the text
 * field and, if anything is left, passes it to OwnSignPresenter, which reports the outcome back
 * through showSignatureResult.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.OwnSignPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IOwnSignView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;

public class OwnSignActivity extends BaseMvpActivity<OwnSignPresenter> implements IOwnSignView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_signature)
    EditText et;

    public static void start(Context context) {
        Intent intent = new Intent(context, OwnSignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "个性签名");
    }

    @Override
    protected OwnSignPresenter createPresenter() {
        return new OwnSignPresenter(this);
    }

    @Override
    public void showSignatureResult(BaseResult result) {
        // The server message is shown in both cases; only the toast style tells success from
        // failure.
        if (result.isSuccess()){
            ToastUtil.info(this,result.getMsg()).show();
        }else {
            ToastUtil.warning(this,result.getMsg()).show();
        }
    }

    @OnClick(R.id.confirm)
    public void onViewClicked() {
        // Trimming comes first, so input made only of spaces counts as empty and is rejected
        // before any request is sent.
        String signature = et.getText().toString().trim();
        if (TextUtils.isEmpty(signature)){
            ToastUtil.warning(this,"请填先写个性签名，再提交！").show();
        }else {
            presenter.changeSignature(signature);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_own_sign;
    }
}
