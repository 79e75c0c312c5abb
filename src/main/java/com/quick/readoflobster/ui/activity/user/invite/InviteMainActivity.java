/*
 * Shows the invite screen: on setup it asks the presenter for invite data and user info, and the
 * presenter answers through showData, which only stores the response, and showUserInfo, which
 * fills the invite code label. One click handler, wired by the view binding, routes every tappable
 * view by id. The WeChat, QQ and QR code actions read the stored data and show a "still loading"
 * toast while it is missing. The guide, rules, copy, banner and back actions work without it.
 */
package com.quick.readoflobster.ui.activity.user.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.invite.InviteMainPresenter;
import com.quick.readoflobster.api.response.InviteDataResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.user.invite.IInviteMainView;
import com.quick.readoflobster.ui.activity.ImagePreviewActivity;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ShareUtil;
import com.quick.readoflobster.utils.StatusBarUtils;
import com.quick.readoflobster.utils.ToastUtil;

public class InviteMainActivity extends BaseKinedStatusBarActivity<InviteMainPresenter> implements IInviteMainView {

    private String TAG = "InviteMainActivity";
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    /**
     * Last invite data from the presenter; null until showData runs, which is why the share
     * branches test it before use.
     */
    private InviteDataResp data;

    public static void start(Context context) {
        Intent starter = new Intent(context, InviteMainActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_main;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // 透明状态栏
        StatusBarUtils.transparencyBar(this);
        // Both requests only start here; their results arrive later through the IInviteMainView
        // callbacks, so a tap right after opening can find data still null.
        initData();

    }

    private void initData() {
        presenter.getData();
        presenter.getUserInfo();
    }

    @Override
    protected InviteMainPresenter createPresenter() {
        return new InviteMainPresenter(this);
    }

    @Override
    public void showData(InviteDataResp data) {
        this.data = data;
    }

    @Override
    public void showUserInfo(UserInfoResp data) {
        // Only the code label is filled from user info, with a fixed prefix in front of the code.
        tvInviteCode.setText("我的邀请码："+data.getInvite_code());
    }

    @OnClick({R.id.btn_wechat, R.id.tv_invite, R.id.btn_qq, R.id.btn_qr_code, R.id.btn_raiders,R.id.ll_copy,R.id.tv_hdsm,R.id.rl_banner, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wechat://微信
                if (data != null && !TextUtils.isEmpty(data.getUrlTitle())) {
                    // urlTitle holds several titles separated by semicolons; one is picked at
                    // random as the share title, while the whole unsplit string is still passed as
                    // the first argument.
                    String[] shareTitle = data.getUrlTitle().split(";");//分享的标题
                    double random = Math.random();
                    int randNum = shareTitle.length;
                    // Math.random() is in [0,1), so the index stays below the array length: with
                    // three titles and random 0.7, floor(0.7 * 3) = 2 picks the third title.
                    randNum = (int) Math.floor(random * randNum);
                    ShareUtil.shareForWX(this, data.getUrlTitle(), shareTitle[randNum], data.getPic(),
                            data.getUrl(), 0, null, "0", "", false);
                } else {
                    ToastUtil.info(InviteMainActivity.this,"数据正在加载中，请稍后再试",true).show();
                }

                break;
            case R.id.btn_qq://QQ 好友
                // QQ sharing sends the QR code picture, so this branch tests code_pic rather than
                // the title list.
                if (data != null && !TextUtils.isEmpty(data.getCode_pic())) {
                    ShareUtil.sharedQQ(this, data.getCode_pic());
                } else {
                    ToastUtil.info(InviteMainActivity.this,"数据正在加载中，请稍后再试",true).show();
                }
                break;
            case R.id.btn_qr_code://二维码
                // Only a null data blocks this branch; the preview opens with whatever code_pic
                // holds.
                if (data != null) {
                    ImagePreviewActivity.start(this,data.getCode_pic());
                    ToastUtil.info(InviteMainActivity.this,"二维码保存到相册，发送给好友扫描下载，自动成为您的徒弟",true).show();
                } else{
                    ToastUtil.info(InviteMainActivity.this,"正在获取二维码，请稍后再试",true).show();
                }
                break;
            case R.id.btn_raiders://赚钱攻略
                // Both web pages are built from AppContext.USER_API_SERVER plus a fixed path and
                // need no loaded data.
                WebViewActivity.start(this, "赚钱攻略", AppContext.USER_API_SERVER+"/document/profit-skill");
                break;
            case R.id.ll_copy://复制
                // Copies whatever the code label shows at that moment, so before showUserInfo runs
                // it copies the layout's initial text.
                ClipboardUtil.copyText(this,tvInviteCode.getText().toString().trim());
                ToastUtil.success(InviteMainActivity.this, "复制成功",true).show();
                break;
            case R.id.tv_hdsm://活动说明
                WebViewActivity.start(this, "活动说明", AppContext.USER_API_SERVER+"/document/invite-friends");
                break;
            // The banner and the invite text fall through to the same case and both open
            // ShareActivity.
            case R.id.rl_banner:
            case R.id.tv_invite://分享
                ShareActivity.start(InviteMainActivity.this);
                break;
            case R.id.iv_back:
                this.finish();
                break;
        }
    }
}
