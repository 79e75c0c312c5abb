/*
 * Sets a first password or changes an existing one, depending on the boolean extra "pwdEmpty". In
 * set mode the old-password field and its divider are hidden and the title differs, and the same
 * flag decides which fields must reach six characters. It also decides which event is posted after
 * success. A click checks that the two new entries match and then calls the presenter with the new
 * password first and the old one second. On success it posts the event, finishes PhoneAddActivity,
 * UserInfoActivity and SettingsActivity through their static instance fields when set, and closes
 * itself.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.UpdatePwdPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IUpdatePwdView;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户密码
 */

public class UpdatePwdActivity extends BaseKinedStatusBarActivity<UpdatePwdPresenter>
        implements IUpdatePwdView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.old_pwd_text)
    ClearableEditText old_pwd_text;
    @BindView(R.id.pwd_text)
    ClearableEditText pwd_text;
    @BindView(R.id.confim_pwd_text)
    ClearableEditText confim_pwd_text;
    @BindView(R.id.btnOk)
    Button btnOK;
    @BindView(R.id.line1)
    View line1;

    /**
     * Filled from the intent in setupViews, then read by textChanger and showUpdatePwd, so those
     * rely on setupViews having run first.
     */
    private boolean pwdEmpty = false;

    /**
     * Passing true opens set mode, with no old-password entry.
     */
    public static void start(Context context, boolean pwdEmpty) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        intent.putExtra("pwdEmpty", pwdEmpty);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // If the extra is missing, the default false selects change mode, with all three fields.
        pwdEmpty = getIntent().getBooleanExtra("pwdEmpty", false);

        String title = "修改密码";
        if (pwdEmpty) {
            title = "设置密码";
        }
        initToolbar(toolbar, title);
        old_pwd_text.setVisibility(pwdEmpty ? View.GONE : View.VISIBLE);
        line1.setVisibility(pwdEmpty ? View.GONE : View.VISIBLE);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected UpdatePwdPresenter createPresenter() {
        return new UpdatePwdPresenter(this);
    }

    /**
     * Re-checked whenever any of the three fields changes. Every required field needs at least 6
     * characters. Example: in set mode, "abcdef" and "abc" keep the button disabled because the
     * confirm entry has 3.
     */
    @OnTextChanged({R.id.old_pwd_text, R.id.pwd_text, R.id.confim_pwd_text})
    void textChanger() {
        String oldPwd = old_pwd_text.getText().toString();
        String pwd = pwd_text.getText().toString();
        String confirmPwd = confim_pwd_text.getText().toString();

        if (pwdEmpty) {
            // The old password is not checked here, because its field is hidden in this mode.
            btnOK.setEnabled(!(pwd.length() < 6 || confirmPwd.length() < 6));
        } else {
            btnOK.setEnabled(!(pwd.length() < 6
                    || oldPwd.length() < 6
                    || confirmPwd.length() < 6));
        }
    }

    @OnClick(R.id.btnOk)
    void okClicker() {
        String oldPwd = old_pwd_text.getText().toString();
        String newPwd = pwd_text.getText().toString();
        String confirmPwd = confim_pwd_text.getText().toString();

        // Matching is tested only on click, not in textChanger. So two different entries of 6 or
        // more characters still enable the button, then stop here with an error toast.
        if (!confirmPwd.equals(newPwd)) {
            ToastUtil.error(this, "两次密码输入不一致", true).show();
            return;
        }
        // In set mode the hidden old-password field's text is still passed as the second argument.
        presenter.updatePwd(newPwd, oldPwd);
    }

    @Override
    public void showUpdatePwd(BaseResult result) {
        closeKeyboard();

        if (result.isSuccess()) {
            // Set mode posts "exitLogin" and change mode posts "updatePassword"; the dialogs below
            // are closed in both cases.
            if (pwdEmpty) {
                EventBus.getDefault().post(new UserViewChangeEvent("exitLogin"));
            } else {
                EventBus.getDefault().post(new UserViewChangeEvent("updatePassword"));
            }
            // Each static instance is finished only when it is non-null, so screens that are not
            // open are skipped.
            if (PhoneAddActivity.instance != null) {
                PhoneAddActivity.instance.finish();
            }
            if (UserInfoActivity.instance != null) {
                UserInfoActivity.instance.finish();
            }
            if (SettingsActivity.instance != null) {
                SettingsActivity.instance.finish();
            }
            ToastUtil.success(this, result.getMsg(), true).show();
            // This screen closes only on success. On failure it stays open with its entries, so
            // the user can retry.
            finish();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }
}
