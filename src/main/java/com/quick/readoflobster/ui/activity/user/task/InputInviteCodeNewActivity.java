/*
 * Collects an invite code and passes it to InputInviteCodeNewPrsenter, which reports back through
 * showAddInviteCode. The submit button is enabled only at four or more characters. Success shows
 * the server message and closes the screen. Failure shows the same kind of toast and leaves the
 * screen open.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.InputInviteCodeNewPrsenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.InputInviteCodeNewView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;

public class InputInviteCodeNewActivity extends BaseMvpActivity<InputInviteCodeNewPrsenter> implements InputInviteCodeNewView {

    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.bt)
    TextView bt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InputInviteCodeNewActivity.class));
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar,"填写邀请码");
    }

    @Override
    protected InputInviteCodeNewPrsenter createPresenter() {
        // The presenter is given this view so its result can reach showAddInviteCode.
        return new InputInviteCodeNewPrsenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_invite_code_new;
    }



    @OnTextChanged(R.id.et)
    void textChanger() {
        // The length check counts untrimmed text, but the click trims before sending. For example,
        // "  abc" enables the button yet submits only "abc", which has three characters.
        int len = et.getText().toString().length();
        bt.setEnabled(len >= 4);
    }

    @OnClick(R.id.bt)
    public void onViewClicked() {
        //点击提交按钮
        presenter.bindMaster(et.getText().toString().trim());
    }


    @Override
    public void showAddInviteCode(BaseResult result) {
        if (result.isSuccess()){
            ToastUtil.normal(InputInviteCodeNewActivity.this, result.getMsg(),true).show();
            finish();
        }else {
            ToastUtil.normal(InputInviteCodeNewActivity.this, result.getMsg(),true).show();
        }
    }
}
