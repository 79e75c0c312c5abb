/*
 * Shows a login screen whose single button either closes the screen or opens
 * LoginExceptionActivity, depending on the last IsRightDeviceEvent received over EventBus.
 * setupViews registers the activity for events, sets the toolbar, draws the launcher icon cropped
 * to a circle into the logo view, and starts a background scan of installed apps into appInfos.
 * onDestroy unregisters the activity.
 */
package com.quick.readoflobster.ui.activity.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.login.LoginPresenter;
import com.quick.readoflobster.api.response.MyAppInfo;
import com.quick.readoflobster.api.view.user.login.ILoginView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.IsRightDeviceEvent;
import com.quick.readoflobster.utils.ApkTool;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements ILoginView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.btn_wechat_login)
    Button mWechatLogin;
    /**
     * Starts as true, so until an IsRightDeviceEvent arrives a button press just finishes the
     * activity.
     */
    private boolean isRightDevice = true;
    public List<MyAppInfo> appInfos;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity Context such as
     * the application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar(toolbar, "登录即可赚取零花钱");
        GlideApp.with(this).asBitmap().circleCrop().load(R.mipmap.ic_launcher).into(mIvLogo);
        // The scan runs on a plain thread to keep it off the main thread, and appInfos stays null
        // until the scan completes.
        initAppList(this);
    }

    public void initAppList(Context context) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                appInfos = ApkTool.scanLocalInstallAppList(context.getPackageManager());
            }
        }.start();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.btn_wechat_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat_login:
                if (isRightDevice) {
                    finish();
                } else {
                    LoginExceptionActivity.start(this);
                }
                break;
        }
    }

    /**
     * Sticky delivery means a device-check event posted before this activity registered is still
     * handed over when it registers. MAIN mode runs the handler on the UI thread, where onClick
     * reads isRightDevice.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPost(IsRightDeviceEvent event) {
        this.isRightDevice = event.isRightDevice();
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops later posts from reaching a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
