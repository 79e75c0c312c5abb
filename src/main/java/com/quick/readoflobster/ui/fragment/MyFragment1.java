/*
 * Shows the user's profile tab. For a logged-in user it asks MyPresenter for profile data, a
 * server-driven menu and unread-message counts, and the presenter answers through the IMyView
 * methods here. For a logged-out user it shows a separate panel instead. onResume picks one of the
 * two states from AppContext.isUserLogedin, and UserViewChangeEvent messages on EventBus switch
 * between them when login state or profile data changes. Avatar changes go from a confirmation
 * dialog to an image picker; a selection event tagged "MyFragment" starts a multipart upload, and
 * a successful upload posts updateInfo back to this fragment.
 */
package com.quick.readoflobster.ui.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.presenter.MyPresenter;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.MenuItem;
import com.quick.readoflobster.api.response.ProfitWeekData;
import com.quick.readoflobster.api.response.UpdatePicResp;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.view.IMyView;
import com.quick.readoflobster.bean.User;
import com.quick.readoflobster.helper.DevinfoHelper;
import com.quick.readoflobster.ui.activity.communicate.CommunicateActivity;
import com.quick.readoflobster.ui.activity.communicate.DialogActivity;
import com.quick.readoflobster.ui.activity.communicate.LuckyBagActivity;
import com.quick.readoflobster.ui.activity.communicate.PacketCardListActivity;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.WebViewNeedReadActivity;
import com.quick.readoflobster.ui.activity.user.invite.InviteMainActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.login.MobileLoginActivity;
import com.quick.readoflobster.ui.activity.user.setting.ImageGridActivity;
import com.quick.readoflobster.ui.activity.user.setting.PostCollectionActivity;
import com.quick.readoflobster.ui.activity.user.setting.PostHistoryActivity;
import com.quick.readoflobster.ui.activity.user.setting.SettingsActivity;
import com.quick.readoflobster.ui.activity.user.task.InputInviteCodeActivity;
import com.quick.readoflobster.ui.activity.user.task.TaskActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleDynamicActivity;
import com.quick.readoflobster.ui.activity.user.wallet.CashCardActivity;
import com.quick.readoflobster.ui.activity.user.wallet.CashMainActivity;
import com.quick.readoflobster.ui.adapter.UserMenuAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.ClickEvent;
import com.quick.readoflobster.ui.event.ImageSingleSelectedEvent;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.utils.ClipboardUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyFragment1 extends BaseMvpFragment<MyPresenter> implements IMyView {

    /**
     * Created in setupViews over mDatas. showMenu replaces its data, and showMessageNum updates
     * its items in place.
     */
    private UserMenuAdapter mAdapter;
    @BindView(R.id.iv_photo)
    ImageView mUserPic;
    @BindView(R.id.tv_name)
    TextView mNickname;
    @BindView(R.id.menuRecyclerview)
    RecyclerView mMenuRecView;
    @BindView(R.id.version_text)
    TextView mVersion;
    @BindView(R.id.rl_tile)
    RelativeLayout rlTitle;
    @BindView(R.id.login)
    NestedScrollView login;
    @BindView(R.id.notLogin)
    LinearLayout notLogin;
    @BindView(R.id.num_money)
    TextView tvCash;
    @BindView(R.id.num_jb)
    TextView tvGold;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.code_invite)
    TextView tvInviteCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_master)
    ImageView ivMaster;
    @BindView(R.id.tv_master_name)
    TextView tvMasterName;
    @BindView(R.id.ll_master)
    LinearLayout llMaster;
    /**
     * Starts as the adapter's empty list. pressResponse calls setNewData, which gives the adapter
     * the server's list in its place.
     */
    private List<MenuItem> mDatas = new ArrayList<>();
    /**
     * The last profile received in showUserInfo, or null before the first response. The upload
     * error handler and the master-row click check it for null before using it.
     */
    private UserInfoResp userInfoResp;

    /**
     * The arguments bundle stays empty, and nothing in this class reads from it.
     */
    public static MyFragment1 newInstance() {
        MyFragment1 fragment = new MyFragment1();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my1;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        // The guard skips registering when this instance is already registered, because EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mUserPic.setFocusable(true);
        //1.必须设置，否则无效果
        mMenuRecView.setLayoutManager(new LinearLayoutManagerFixed(getActivity()));

        mAdapter = new UserMenuAdapter(getActivity(), mDatas);
        mMenuRecView.setAdapter(mAdapter);
        //2.取消RecyclerView的滑动冲突
        mMenuRecView.setNestedScrollingEnabled(false);
        // Device info is reported on every view setup, whether or not the user is logged in.
        presenter.reportDevinfo();
    }

    /****用户信息****/
    private void initUserInfo() {
        presenter.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoResp userInfoResp) {
        // Cached so a failed upload can restore the old avatar and the master row can open a chat
        // with the master.
        this.userInfoResp = userInfoResp;
        mNickname.setText(userInfoResp.getNickname());
        GlideApp.with(getActivity()).asBitmap().circleCrop()
                .load(userInfoResp.getPortrait()).into(mUserPic);

        // Appending an empty string turns the numeric amounts into text for setText. getProfit()
        // must not be null here.
        tvCash.setText(userInfoResp.getConvert_cash() + "");
        tvGold.setText(userInfoResp.getProfit().getActive_money() + "");
        tvInviteCode.setText("点击复制邀请码:" + userInfoResp.getInvite_code());
        // The master row is shown only for accounts that have a phone number.
        if (TextUtils.isEmpty(userInfoResp.getPhone_number())) {
            llMaster.setVisibility(View.GONE);
        } else {
            llMaster.setVisibility(View.VISIBLE);
        }
        // The text of tvDesc also works as a state flag. onViewClicked compares it with these two
        // exact labels to decide whether a tap opens invite-code entry or a chat with the master,
        // so changing either label here means changing those comparisons too.
        if (userInfoResp.getMaster() == null) {
            tvDesc.setText("填写邀请码");
            ivMaster.setVisibility(View.GONE);
            tvMasterName.setVisibility(View.GONE);
        } else {
            ivMaster.setVisibility(View.VISIBLE);
            tvMasterName.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity()).asBitmap().circleCrop()
                    .load(userInfoResp.getMaster().getPortrait()).into(ivMaster);
            tvMasterName.setText(userInfoResp.getMaster().getNickname());
            tvDesc.setText("邀请我的好友:");
        }
    }

    /****菜单****/
    private void rendererMenu() {
        presenter.getUserMenu();
    }

    @Override
    public void showMenu(List<MenuItem> data) {
        // Message counts are requested only after the menu is in the adapter, because
        // showMessageNum writes them onto the adapter's current items by matching href.
        pressResponse(data);
        initMessageNum();
    }

    private void pressResponse(List<MenuItem> data) {
        mAdapter.setNewData(data);
        // Each menu load sets a new listener in place of the old one. The listener reads the item
        // from the adapter at click time, so it matches whatever list is loaded.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem item = (MenuItem) adapter.getItem(position);
                doAction(item);
            }
        });
    }

    private void doAction(MenuItem item) {
        // Every menu action needs a logged-in user; a logged-out tap opens the login screen and
        // does nothing else.
        if (!AppContext.isUserLogedin()) {
            notLogin();
            return;
        }
        // Type "web" opens href as a page titled with the item's name. Type "app" treats href as a
        // route key, trimmed before each comparison so surrounding spaces still match. Any other
        // type or key does nothing. getHref() must not be null.
        if ("web".equals(item.getType())) {
            WebViewActivity.start(getActivity(), item.getName(), item.getHref());
        } else if ("app".equals(item.getType())) {
            if ("invite_friends".equals(item.getHref().trim())) {
                InviteMainActivity.start(getActivity());
            } else if ("task_center".equals(item.getHref().trim())) {
                TaskActivity.start(getActivity());
            } else if ("my_favorite".equals(item.getHref().trim())) {
                PostCollectionActivity.start(getActivity());
            } else if ("my_historys".equals(item.getHref().trim())) {
                PostHistoryActivity.start(getActivity());
            } else if ("system_set".equals(item.getHref().trim())) {
                SettingsActivity.start(getActivity());
            } else if ("search_task".equals(item.getHref().trim())) {
                // These three task keys open fixed notice pages under USER_API_SERVER instead of
                // using the item's own href.
                WebViewNeedReadActivity.start(getActivity(), "任务须知", AppContext.USER_API_SERVER + "/document/search-task");
            } else if ("eastday_task".equals(item.getHref().trim())) {
                WebViewNeedReadActivity.start(getActivity(), "任务须知", AppContext.USER_API_SERVER + "/document/eastday");
            } else if ("todaylook_task".equals(item.getHref().trim())) {
                WebViewNeedReadActivity.start(getActivity(), "任务须知", AppContext.USER_API_SERVER + "/document/todaylook");
            } else if ("dynamic".equals(item.getHref().trim())) {
                AtActivity.start(getActivity(), "", "my");
            } else if ("commun".equals(item.getHref().trim())) {
                CommunicateActivity.start(getActivity());
            } else if ("at_me".equals(item.getHref().trim())) {
                BubbleDynamicActivity.start(getActivity(), "at");
            } else if ("red_packet_catd".equals(item.getHref().trim())) {
                PacketCardListActivity.start(getActivity(), "", false);
            } else if ("lucky_bag".equals(item.getHref().trim())) {
                LuckyBagActivity.start(getActivity());
            }
        }
    }

    private void initMessageNum() {
        presenter.getDynamicNoticeNum();
    }

    @Override
    public void showMessageNum(DynamicNoticeBean bean) {
        // Counts are written onto the adapter's own items. The commun item gets the message count,
        // and at_me gets mentions plus notices, so an at_count of 2 and an inform_count of 3 show
        // 5. Every other item has its number set to 0.
        List<MenuItem> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if ("commun".equals(data.get(i).getHref().trim())) {
                data.get(i).setNum(bean.getMsg_count());
                mAdapter.notifyItemChanged(i);
            } else if ("at_me".equals(data.get(i).getHref().trim())) {
                data.get(i).setNum(bean.getAt_count() + bean.getInform_count());
                mAdapter.notifyItemChanged(i);
            } else {
                data.get(i).setNum(0);
            }
        }
        // messageNumUpdate is posted only when the server's total count is zero; any nonzero total
        // posts nothing.
        if (bean.getTotal_count() == 0) {
            EventBus.getDefault().post(new UserViewChangeEvent("messageNumUpdate"));
        }
    }

    private void notLogin() {
        LoginNewActivity.start(getActivity());
    }

    /**
     * Clears the stored session through AppContext. logout() only switches panels, so the exit
     * paths call both.
     */
    private void notLoginChanger() {
        AppContext.logout();
    }

    /**
     * 1.登录成功，拉取一次数据
     * <p>
     * 2.退出登录
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPost(UserViewChangeEvent event) {
        // The status checks are separate ifs, but each status string matches only one of them.
        // exitLogin and updatePassword both clear the session and show the logged-out panel, and
        // updatePassword also shows a toast and reopens login.
        String status = event.getStatus();
        if ("logined".equals(status)) {
            loginSuccess();
        }
        if ("exitLogin".equals(status)) {
            notLoginChanger();
            logout();
        }
        if ("updatePassword".equals(status)) {
            notLoginChanger();
            logout();
            ToastUtil.info(getActivity(), "密码已修改，请重新登录", true).show();
            LoginNewActivity.start(getActivity());
        }
        if ("updateInfo".equals(status)) {
            // updateInfo carries a partial User. Only its non-empty pic and nickname are copied
            // onto AppContext.user, which is then stored again through AppContext.login. The
            // avatar upload posts a User with only pic set, so the nickname is left unchanged.
            User user = event.getUser();
            if (user != null) {
                User user1 = AppContext.user;
                if (!TextUtils.isEmpty(user.getPic())) {
                    GlideApp.with(getActivity()).asBitmap().circleCrop().load(user.getPic()).into(mUserPic);
                    user1.setPic(user.getPic());
                }
                if (!TextUtils.isEmpty(user.getNickname())) {
                    mNickname.setText(user.getNickname());
                    user1.setNickname(user.getNickname());
                }
                AppContext.login(user1);
            }
        }
    }

    /**
     * Runs on every resume while logged in, so the profile and menu are fetched again each time.
     * The panels switch at once, before the responses arrive.
     */
    @SuppressLint("SetTextI18n")
    private void loginSuccess() {
        initUserInfo();
        notLogin.setVisibility(View.GONE);
        rlTitle.setVisibility(View.VISIBLE);
        login.setVisibility(View.VISIBLE);
        mVersion.setText(getString(R.string.app_name) + "V" + "1.0.0");
        rendererMenu();
    }

    /**
     * Shows the logged-out panel and runs DevinfoHelper setup again.
     */
    private void logout() {
        notLogin.setVisibility(View.VISIBLE);
        rlTitle.setVisibility(View.GONE);
        login.setVisibility(View.GONE);
        new DevinfoHelper(getActivity()).setup();
    }


    /**
     * No threadMode is given, so EventBus delivers this on the posting thread. Only events tagged
     * "MyFragment", the tag showDialog passes to the picker, are handled.
     */
    @Subscribe
    public void onImageSelectEvent(ImageSingleSelectedEvent event) {
        if ("MyFragment".equals(event.getType())) {
            String uuid = AppContext.getUuid();
            String path = event.getImageItem().getPath();
            File file = new File(path);
            // The chosen file is shown as a preview at once. If the upload fails, onError loads
            // the portrait from userInfoResp again.
            GlideApp.with(getActivity()).asBitmap().circleCrop().load(file).into(mUserPic);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The image goes out as form field pic, with the user's uuid passed as a separate
            // argument.
            MultipartBody.Part body = MultipartBody.Part.createFormData("pic", file.getName(), requestFile);
            // The loading dialog is closed in both onCompleted and onError, since an RxJava 1
            // stream ends with exactly one of the two.
            ToastUtil.showLoadingDialog(getActivity());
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
                            if (userInfoResp != null) {
                                GlideApp.with(getActivity()).asBitmap().circleCrop()
                                        .load(userInfoResp.getPortrait()).into(mUserPic);
                            }
                            ToastUtil.error(getActivity(), "头像上传失败", true).show();
                        }

                        @Override
                        public void onNext(UpdatePicResp resp) {
                            // On success, a User carrying only the returned URL goes out as
                            // updateInfo, so onEventPost sets the avatar and AppContext.user to
                            // the server's copy. Both branches show the server's message.
                            if (resp.isSuccess()) {
                                User user = new User();
                                user.setPic(resp.getUrl());
                                EventBus.getDefault().post(new UserViewChangeEvent("updateInfo", user));
                                ToastUtil.success(getActivity(), resp.getMsg(), true).show();
                            } else
                                ToastUtil.error(getActivity(), resp.getMsg(), true).show();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is checked again on every resume, so logging in or out on another screen
        // takes effect when this tab returns.
        if (AppContext.isUserLogedin()) {
            loginSuccess();
        } else {
            logout();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the register call in setupViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected MyPresenter createPresenter() {
        return new MyPresenter(this);
    }

    @OnClick({R.id.tv_txdh, R.id.tv_desc, R.id.tk,
            R.id.tv_yqhy, R.id.tv_srjl, R.id.tv_bj, R.id.tv_rwzx, R.id.tv_name, R.id.iv_setting,
            R.id.phoneBtn, R.id.ll_master, R.id.code_invite, 2131231500})
    public void onViewClicked(View view) {
        // Actions that touch account data check login first: copying the invite code, changing the
        // avatar, and the CashCard and CashMain screens. Without login they open the login screen
        // instead. Every other case opens its screen directly.
        switch (view.getId()) {
            case R.id.code_invite:
                if (AppContext.isUserLogedin()) {
                    // Copies the text showUserInfo last placed in tvInviteCode.
                    ClipboardUtil.copyText(getActivity(), tvInviteCode.getText().toString().trim());
                    ToastUtil.success(getActivity(), "复制成功", true).show();
                } else notLogin();
                break;
            case R.id.ll_master:
                // Acts only when showUserInfo has set the master label. It opens the communicate
                // screen and posts a sticky ClickEvent, which EventBus keeps so a subscriber that
                // registers later still receives it. It then opens a dialog with the master if
                // profile data is present.
                if ("邀请我的好友:".equals(tvDesc.getText())) {
                    CommunicateActivity.start(getActivity());
                    EventBus.getDefault().postSticky(new ClickEvent());
                    if (userInfoResp != null && userInfoResp.getMaster() != null)
                        DialogActivity.start(getActivity(), userInfoResp.getMaster().getNickname(), userInfoResp.getMaster().getId(), userInfoResp.getMaster().getPortrait());
                }
                break;
            case R.id.phoneBtn:
                MobileLoginActivity.start(getActivity());
                break;
            case R.id.tk:
                WebViewActivity.start(getActivity(), "用户服务协议", AppContext.USER_API_SERVER + "/common/protocol");
                break;
            case R.id.tv_bj:
                if (AppContext.isUserLogedin()) {
                    showDialog();
                } else notLogin();
                break;
            case R.id.tv_desc:
                // Mirrors the master case. It acts only while the invite-code label set by
                // showUserInfo is shown, and it opens invite-code entry after the communicate
                // screen and the sticky ClickEvent.
                if ("填写邀请码".equals(tvDesc.getText())) {
                    CommunicateActivity.start(getActivity());
                    EventBus.getDefault().postSticky(new ClickEvent());
                    InputInviteCodeActivity.start(getActivity());
                }
                break;
            case R.id.tv_name:
                // Acts only when the name view shows exactly this label; with any other nickname
                // the tap does nothing.
                if ("登录/注册".equals(mNickname.getText())) {
                    MobileLoginActivity.start(getActivity());
                }
                break;
            case R.id.iv_setting:
                SettingsActivity.start(getActivity());
                break;
            case R.id.tv_txdh:
                if (AppContext.isUserLogedin()) {
                    CashCardActivity.start(getActivity());
                } else notLogin();
                break;
            case R.id.tv_yqhy:
                InviteMainActivity.start(getActivity());
                break;
            case R.id.tv_srjl:
                if (AppContext.isUserLogedin()) {
                    CashMainActivity.start(getActivity());
                } else notLogin();
                break;
            case R.id.tv_rwzx:
                TaskActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * The positive button opens the image picker with tag "MyFragment", which onImageSelectEvent
     * checks for when the selection comes back. The negative button only closes the dialog.
     */
    public void showDialog() {
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setTitle("提示");
        dialog.setMessage("是否更换头像");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ImageGridActivity.start(getActivity(), false, "MyFragment");
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void showProfitWeekData(ProfitWeekData obj) {

    }


    /**
     * Showing or hiding a fragment through a transaction does not call onResume, so becoming
     * visible again refreshes only the message counts, not the profile or menu.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.getDynamicNoticeNum();
        }
    }
}
