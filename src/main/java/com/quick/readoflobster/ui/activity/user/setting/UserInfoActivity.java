/*
 * Shows the signed-in user's profile and lets them edit each part of it. setupViews asks the
 * presenter for the user's data, and the presenter hands the result back through showUserInfo,
 * which fills the rows and stores the response in data and pwdEmpty. onClick later reads those two
 * fields when a row is tapped. A profile picture chosen on the image grid comes back as an
 * EventBus event: it is previewed at once and then uploaded as a multipart request. The EventBus
 * registration and the static instance are set in setupViews and undone in onDestroy, so the pair
 * must stay matched.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.presenter.user.setting.UserInfoPresenter;
import com.quick.readoflobster.api.response.UpdatePicResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.user.setting.IUserInfoView;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.ImageSingleSelectedEvent;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends BaseKinedStatusBarActivity<UserInfoPresenter> implements IUserInfoView {


    /**
     * Starts the screen with a plain intent that carries no extras; everything shown is loaded
     * after it opens.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.nickname_text)
    TextView nickname_text;
    @BindView(R.id.pic_img)
    ImageView pic_img;
    @BindView(R.id.wechat_text)
    TextView wechat_text;
    @BindView(R.id.wechat_arrow_img)
    ImageView wechat_arrow_img;
    @BindView(R.id.pwd_text)
    TextView pwd_text;
    @BindView(R.id.pwd_item)
    LinearLayout pwd_item;
    @BindView(R.id.wechat_item)
    LinearLayout wechat_item;
    @BindView(R.id.phone_item)
    LinearLayout phone_item;
    @BindView(R.id.phone_text)
    TextView phone_text;
    @BindView(R.id.phone_arrow_img)
    ImageView phone_arrow_img;
    @BindView(R.id.alipay_item)
    LinearLayout alipay_item;
    @BindView(R.id.alipay_text)
    TextView alipay_text;
    @BindView(R.id.alipay_arrow_img)
    ImageView alipay_arrow_img;
    @BindView(R.id.ll_real_name)
    LinearLayout mLLRealName;
    @BindView(R.id.tv_realName)
    TextView mTvRealName;

    /**
     * Holds the live activity only between setupViews and onDestroy, and is null before and after
     * that span.
     */
    @SuppressLint("StaticFieldLeak")
    public static UserInfoActivity instance = null;

    /**
     * Last successful user-info response; it stays null until the first successful load, which is
     * why the WeChat click checks it.
     */
    private UserInfoResp data;
    /**
     * True when the last successful load had an empty password. It starts false, so a password tap
     * before loading finishes opens the password screen as if a password exists.
     */
    private boolean pwdEmpty = false ;

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Set before the presenter call so the static reference is available while the load is in
        // flight.
        instance = this;
        initToolbar(toolbar, "我的资料");

        initUser();

        // EventBus throws if the same subscriber registers twice, so the check keeps a repeat
        // setup from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void initUser() {
        presenter.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoResp data) {
        if (data.isSuccess()) {
            this.data = data;
            nickname_text.setText(data.getNickname());
            GlideApp.with(this)
                    .asBitmap()
                    .circleCrop()
                    .load(data.getPortrait())
                    .into(pic_img);

            // A bound WeChat account locks its row and hides the arrow. The real name is cut to
            // four characters plus an ellipsis, e.g. "ABCDEF" becomes "ABCD...", while a name of
            // four characters or fewer is shown whole.
            if (data.getWechat() != null) {
                wechat_item.setEnabled(false);
                wechat_text.setText(data.getWechat().getNickname());
                wechat_arrow_img.setVisibility(View.GONE);
                String realname = data.getWechat().getRealname();
                if (!TextUtils.isEmpty(realname)) {
                    if (realname.length() > 4) {
                        realname = realname.substring(0, 4) + "...";
                    }
                    mTvRealName.setText(realname);
                }
            }

            // With a phone number, the row is locked and the password label is picked from two
            // texts by whether a password exists. Without one, the row stays tappable and
            // PhoneAddActivity opens straight away on every successful load.
            if (!TextUtils.isEmpty(data.getPhone_number())) {
                phone_item.setEnabled(false);
                phone_text.setText(data.getPhone_number());
                phone_arrow_img.setVisibility(View.GONE);
                pwd_text.setText(TextUtils.isEmpty(data.getPassword()) ? "设置密码" : "修改密码");
            } else {
                phone_item.setEnabled(true);
                phone_arrow_img.setVisibility(View.VISIBLE);
                PhoneAddActivity.start(this);
            }

            // Computed outside the phone branch so the password screen gets the right flag even
            // when no phone is bound and the label was not updated.
            pwdEmpty = TextUtils.isEmpty(data.getPassword());

            // The Alipay text changes only when an account is present; otherwise the layout's
            // existing text remains.
            if (!TextUtils.isEmpty(data.getProfit().getAlipay_account())) {
                alipay_text.setText(data.getProfit().getAlipay_account());
            }
        }
    }

    @OnClick({R.id.nick_item, R.id.pic_item, R.id.wechat_item, R.id.pwd_item, R.id.phone_item, R.id.alipay_item, R.id.ll_real_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nick_item:
                UpdateNickNameActivity.start(this);
                break;

            case R.id.pic_item:
                // The tag passed here is the same string onImageSelectEvent matches, so only picks
                // started from this screen trigger an upload.
                ImageGridActivity.start(this, false, "UserInfoActivity");
                break;

            case R.id.wechat_item:
                if (data != null) {
                    data.getWechat();
                }
                break;

            case R.id.pwd_item:
                // Passes pwdEmpty so the password screen knows whether the user is setting a
                // password or changing one.
                UpdatePwdActivity.start(this, pwdEmpty);
                break;

            case R.id.phone_item:
                PhoneAddActivity.start(this);
                break;

            case R.id.alipay_item:
                AlipayActivity.start(this);
                break;

            case R.id.ll_real_name:
                RealNameActivity.start(this);
                break;

            default:
                break;
        }
    }

    @Subscribe
    public void onImageSelectEvent(ImageSingleSelectedEvent event) {
        if ("UserInfoActivity".equals(event.getType())) {
            String uuid = AppContext.getUuid();
            String picPath = event.getImageItem().getPath();

            File file = new File(picPath);
            GlideApp.with(this)
                    .asBitmap()
                    .circleCrop()
                    .load(file)
                    .into(pic_img);
            // Wraps the file in a multipart part named "pic" that uses the file's own name.
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);

            //上传
            ToastUtil.showLoadingDialog(this);
            // The request runs on an IO thread and its callbacks on the main thread, so they can
            // show toasts and dialogs. The loading dialog is dismissed in onCompleted or onError,
            // whichever ends the stream.
            ApiFactory.getUserAPI().updatePic(uuid, body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UpdatePicResp>() {
                        @Override
                        public void onCompleted() {
                            ToastUtil.dismissLoadingDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.dismissLoadingDialog();
                            ToastUtil.error(UserInfoActivity.this, "头像上传失败，请重试", true).show();
                        }

                        @Override
                        public void onNext(UpdatePicResp resp) {
                            // On success, a User carrying only the new picture URL is posted as an
                            // update event for other subscribers. On a server-side failure the
                            // local preview stays in place and only the server's message is shown.
                            if (resp.isSuccess()) {
                                User user = new User();
                                user.setPic(resp.getUrl());
                                EventBus.getDefault().post(new UserViewChangeEvent("updateInfo", user));
                                ToastUtil.success(UserInfoActivity.this, resp.getMsg(), true).show();
                            } else {
                                ToastUtil.error(UserInfoActivity.this, resp.getMsg(), true).show();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        instance = null;
    }
}
