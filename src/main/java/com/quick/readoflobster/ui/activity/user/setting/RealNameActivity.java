/*
 * Lets the user view and save the real name linked to WeChat withdrawals. On setup it asks the
 * presenter for the stored name, and the reply comes back through showRealName. Typing keeps the
 * submit button enabled only while the field is non-empty. A tap sends the name through
 * addWxRealName, and showAddWxRealName reports the outcome as a toast.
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
import com.quick.readoflobster.api.presenter.user.setting.RealNamePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.RealNameResp;
import com.quick.readoflobster.api.view.user.setting.IRealNameView;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

public class RealNameActivity extends BaseKinedStatusBarActivity<RealNamePresenter> implements
        IRealNameView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cet_real_name)
    ClearableEditText mRealName;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    public static void start(Context context) {
        Intent intent = new Intent(context, RealNameActivity.class);
        // The new-task flag lets callers start this screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "绑定微信的真实姓名");
        initData();
    }

    private void initData() {
        presenter.getRealName();
    }

    @Override
    public void showRealName(RealNameResp resp) {
        if (resp.isSuccess()) {
            mRealName.setText(resp.getReal_name());
            // Puts the cursor after the loaded name. On a failed response the field keeps whatever
            // text it already had.
            mRealName.setSelection(resp.getReal_name().length());
        }
    }

    @OnTextChanged(R.id.cet_real_name)
    public void onTextChanged() {
        mBtnSubmit.setEnabled(!TextUtils.isEmpty(mRealName.getText().toString()));
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        String realName = mRealName.getText().toString();
        // This is a second guard besides the disabled button, so an empty name never reaches the
        // presenter.
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.error(this, "请填写真实姓名", true).show();
            return;
        }

        presenter.addWxRealName(realName);

    }

    @Override
    public void showAddWxRealName(BaseResult result) {
        // On failure the server's message is shown unchanged, and there is no retry or field
        // reset.
        if (result.isSuccess()) {
            ToastUtil.success(this, "填写成功，您可以愉快的微信提现了", true).show();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }


    @Override
    protected RealNamePresenter createPresenter() {
        return new RealNamePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }
}
