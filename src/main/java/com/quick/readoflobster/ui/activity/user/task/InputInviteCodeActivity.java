/*
 * Lets the user type an invite code and submit it to the profit API, with the submit button
 * enabled only while the text has at least four characters. The request runs on an IO thread and
 * its result is handled on the main thread. A successful response shows a profit toast, posts
 * TaskStateChanggeEvent on the default EventBus and closes the screen. A rejected code or a
 * network error only shows an error toast and leaves the screen open for another try.
 */
package com.quick.readoflobster.ui.activity.user.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.task.InviteResp;
import com.quick.readoflobster.ui.base.BaseActivity;
import com.quick.readoflobster.ui.event.TaskStateChanggeEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InputInviteCodeActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.okBtn)
    Button okBtn;
    @BindView(R.id.inviteCodeTxt)
    ClearableEditText inviteCodeTxt;
    @BindView(R.id.tips_text)
    TextView tips_text;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InputInviteCodeActivity.class));
    }


    /**
     * Runs on every edit and counts the raw text, so spaces count too: "ab c" has length 4 and
     * enables the button, while "abc" has length 3 and disables it.
     */
    @OnTextChanged(R.id.inviteCodeTxt)
    void textChanger() {
        int len = inviteCodeTxt.getText().toString().length();
        okBtn.setEnabled(len >= 4);
    }


    @OnClick(R.id.okBtn)
    void okBtnClicker() {
        // The code is sent untrimmed, exactly as typed.
        String code = inviteCodeTxt.getText().toString();
        ApiFactory.getProfitAPI().addInviteCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InviteResp>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the request emits lands here, and the screen stays open so the
                        // user can retry.
                        ToastUtil.error(InputInviteCodeActivity.this, "网络异常，请稍后重试").show();
                    }

                    @Override
                    public void onNext(InviteResp resp) {
                        if (resp.isSuccess()) {
                            ToastUtil.profit(InputInviteCodeActivity.this, resp.getProfit(), resp.getMsg()).show();
                            // The event is posted before finish, so listeners receive it while
                            // this screen is still closing.
                            EventBus.getDefault().post(new TaskStateChanggeEvent());
                            finish();
                        } else {
                            ToastUtil.error(InputInviteCodeActivity.this, resp.getMsg()).show();
                        }
                    }
                });

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "邀请码");

        // Focus is taken and the soft keyboard forced visible so typing can start without first
        // tapping the field.
        inviteCodeTxt.setFocusable(true);
        inviteCodeTxt.setFocusableInTouchMode(true);
        inviteCodeTxt.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_invite_code;
    }
}
