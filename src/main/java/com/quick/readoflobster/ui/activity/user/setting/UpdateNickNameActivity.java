/*
 * Lets the user change their nickname. The confirm button is enabled only while the field holds
 * text, and a click hands the text to the presenter. showUpdateNickname handles the reply. On
 * success it builds a User with just the new nickname and posts it as an "updateInfo"
 * UserViewChangeEvent on the default EventBus, so other screens can refresh. The screen stays open
 * whether the update succeeds or fails.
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
import com.quick.readoflobster.api.presenter.user.setting.UpdateNickNamePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.setting.IUpdateNickNameView;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.ClearableEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改用户昵称
 */
public class UpdateNickNameActivity extends BaseKinedStatusBarActivity<UpdateNickNamePresenter>
        implements IUpdateNickNameView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nickname_text)
    ClearableEditText nickname_text;
    @BindView(R.id.btnOk)
    Button btnOk;

    /**
     * Opens the screen with no extras; it needs nothing from the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateNickNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "昵称");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_nick_name;
    }

    @Override
    protected UpdateNickNamePresenter createPresenter() {
        return new UpdateNickNamePresenter(this);
    }

    /**
     * Runs on every edit. An empty field disables the button, and any single character, even a
     * space, enables it.
     */
    @OnTextChanged(R.id.nickname_text)
    public void textChanger() {
        btnOk.setEnabled(nickname_text.length() > 0);
    }

    @OnClick(R.id.btnOk)
    public void onBtnClicker() {
        String newNickname = nickname_text.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made of spaces still
        // reaches the presenter.
        if (TextUtils.isEmpty(newNickname)) {
            ToastUtil.warning(this, "请输入新的昵称", true).show();
            return;
        }
        presenter.udpateNickname(newNickname);
    }

    @Override
    public void showUpdateNickname(BaseResult result, String newNickname) {
        // The keyboard is closed for both outcomes, before the toast is shown.
        closeKeyboard();

        if (result.isSuccess()) {
            // Only the nickname is set on this User, so subscribers to "updateInfo" can rely only
            // on that field.
            User user = new User();
            user.setNickname(newNickname);

            EventBus.getDefault().post(new UserViewChangeEvent("updateInfo",user));
            ToastUtil.success(this,result.getMsg(),true).show();
        }else{
            ToastUtil.error(this,result.getMsg(),true).show();
        }
    }
}
