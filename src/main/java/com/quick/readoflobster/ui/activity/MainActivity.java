/*
 * Hosts the app's bottom-tab shell: a TabLayout whose selection swaps fragments inside
 * home_container. It uses a three-tab layout when AppContext.APP_UP is 1 and a four-tab layout
 * otherwise. setupViews registers with EventBus, requests storage permission, builds the tabs,
 * schedules a delayed version check, reports screen metrics for logged-in users, prunes old cached
 * database rows and routes notification extras from the launch intent. Other screens drive it
 * through EventBus events that select a tab, hide the message badge or restart the activity, and
 * the presenter feeds back the unread message count. Fragments are shown and hidden rather than
 * replaced, with currentFragment tracking the visible one.
 */
package com.quick.readoflobster.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.MainPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.view.IMainView;
import com.quick.readoflobster.greendao.daoOperate.CategoryListDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.ReadConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.RefreshNewsDaoOpe;
import com.quick.readoflobster.greendao.entity.CategoryList;
import com.quick.readoflobster.greendao.entity.ReadConfig;
import com.quick.readoflobster.greendao.entity.RefreshNews;
import com.quick.readoflobster.helper.CheckVersionHelper;
import com.quick.readoflobster.helper.DevinfoHelper;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.communicate.CommunicateActivity;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleDynamicActivity;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.DoubleClickEvent;
import com.quick.readoflobster.ui.event.MainFragmentSelectedEvent;
import com.quick.readoflobster.ui.event.RefreshBubbleEvent;
import com.quick.readoflobster.ui.event.RestartMainEvent;
import com.quick.readoflobster.ui.event.TabSelectEvent;
import com.quick.readoflobster.ui.event.UserViewChangeEvent;
import com.quick.readoflobster.ui.fragment.HomeFragment;
import com.quick.readoflobster.ui.fragment.MyFragment1;
import com.quick.readoflobster.ui.fragment.TaskFragment;
import com.quick.readoflobster.ui.fragment.VideoFragment;
import com.quick.readoflobster.utils.DeviceUtil;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.widget.bottomTab.BottomTabData;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseKinedStatusBarActivity<MainPresenter> implements IMainView {

    /**
     * Window in milliseconds within which a second reselect of the same tab counts as a double
     * click.
     */
    private static final long DOUBLE_TIME = 300;
    /**
     * Static, so the last reselect time is shared by every instance of this activity.
     */
    private static long lastClickTime;

    @BindView(R.id.bottom_tab_layout)
    TabLayout mTabLayout;
    /**
     * Starts as a bare Fragment that was never added, so the first tab switch hides this
     * placeholder; after that it holds the fragment last chosen by onTabItemSelected.
     */
    Fragment currentFragment = new Fragment();
    /**
     * Four-tab fragments indexed by tab position; initTab fills this array in four-tab mode, and
     * onAttachFragment fills any slot still empty.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Three-tab fragments indexed by tab position, used only when APP_UP is 1.
     */
    private Fragment[] mFragments_up = new Fragment[3];
    /**
     * State passed to setupViews; a non-null value means the activity was recreated, which
     * onResume handles once.
     */
    private Bundle bundle;
    /**
     * Time of the back press that last showed the exit toast; 0 means there has been none yet.
     */
    private long firstTime = 0;
    private Subscription subscribe;
    /**
     * Pending delayed version check, cancelled in onDestroy if it has not fired yet.
     */
    private Subscription versionSubscription;

//=================================activity生命周期==========================================

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        this.bundle = savedInstanceState;
        // The isRegistered check prevents EventBus from throwing when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        permission();
        initTab();
        checkVersion();
        reportAppList();
        initDBData();
        getMessagesRegularly();
        // Handles the launching intent with the same routing as later intents, so a notification
        // that starts the app also opens its target screen.
        onNewIntent(getIntent());
    }

    private void initTab() {
        // APP_UP decides which array receives BottomTabData's fragments; the other array keeps its
        // empty slots.
        if (AppContext.APP_UP == 1) {
            mFragments_up = BottomTabData.getFragments();
        }else {
            mFragments = BottomTabData.getFragments();
        }
        // The listener is added before the tabs because TabLayout selects the first tab added.
        // That selection runs onTabItemSelected(0), which adds and shows the first fragment.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                // Repaints every tab: the selected index gets its pressed icon and the others
                // their normal icon, from the _up icon arrays in three-tab mode. Tabs without a
                // custom view are skipped.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    TabLayout.Tab mtab = mTabLayout.getTabAt(i);
                    View customView = mtab.getCustomView();
                    if (customView == null) {
                        continue;
                    } else {
                        ImageView imageView = customView.findViewById(R.id.tab_content_img);
                        TextView textView = customView.findViewById(R.id.tab_content_text);
                        if (i == tab.getPosition()) {
                            if (AppContext.APP_UP == 1) {
                                imageView.setImageResource(BottomTabData.mTabResPressed_up[i]);
                            }else {
                                imageView.setImageResource(BottomTabData.mTabResPressed[i]);
                            }
                            textView.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.black));
                        } else {
                            if (AppContext.APP_UP == 1) {
                                imageView.setImageResource(BottomTabData.mTabRes_up[i]);
                            }else {
                                imageView.setImageResource(BottomTabData.mTabRes[i]);
                            }
                            textView.setTextColor(ContextCompat.getColor(getBaseContext(), android.R.color.black));
                        }
                    }
                }
                // Posts TabSelectEvent for the same tab that onTabItemSelected marks with
                // RefreshBubbleEvent: position 1 with three tabs, position 2 with four.
                if (AppContext.APP_UP == 1) {
                    if (tab.getPosition() == 1) {
                        EventBus.getDefault().post(new TabSelectEvent(1));
                    }
                }else {
                    if (tab.getPosition() == 2) {
                        EventBus.getDefault().post(new TabSelectEvent(2));
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Example: a reselect at 1000 ms after one at 800 ms gives 200 < 300, so tab 0 or
                // 1 posts DoubleClickEvent; other tabs only update the time. Each reselect records
                // its time, so a third quick tap is measured against the second.
                long time = System.currentTimeMillis();
                if (time - lastClickTime < DOUBLE_TIME) {
                    if (tab.getPosition() == 0) {
                        EventBus.getDefault().post(new DoubleClickEvent(0));
                    } else if (tab.getPosition() == 1) {
                        EventBus.getDefault().post(new DoubleClickEvent(1));
                    }
                }
                lastClickTime = time;
            }
        });

        // The number of tabs added must match the fragment array for this mode, because the tab
        // position indexes both.
        if (AppContext.APP_UP == 1) {
            for (int i = 0; i < 3; i++) {
                TabLayout.Tab tab = mTabLayout.newTab().setCustomView(BottomTabData.getTabView(this, i));
                mTabLayout.addTab(tab);
            }
        }else {
            for (int i = 0; i < 4; i++) {
                TabLayout.Tab tab = mTabLayout.newTab().setCustomView(BottomTabData.getTabView(this, i));
                mTabLayout.addTab(tab);
            }
        }
    }

    /**
     * Maps a tab position to its fragment and swaps it in. A fragment not yet in the
     * FragmentManager is added, tagged with its class name, while the current one is hidden. An
     * already added fragment is shown and the current one hidden. Every case sets the status bar
     * the same way.
     */
    private void onTabItemSelected(int position) {
        Fragment to = null;
        if (AppContext.APP_UP == 1) {
            to = mFragments_up[0];
            switch (position) {
                case 0:
                    setStatusBar(false, false);
                    to = mFragments_up[0];
                    break;
                case 1:
                    setStatusBar(false, false);
                    to = mFragments_up[1];
                    // A sticky post keeps the latest event, so subscribers that register after
                    // this call still receive it.
                    EventBus.getDefault().postSticky(new RefreshBubbleEvent());
                    break;
                case 2:
                    setStatusBar(false, false);
                    to = mFragments_up[2];
                    break;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // 如果not add  添加到Fragment管理器
            if (!to.isAdded()) {
                // 先隐藏当前Fragment
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }

                transaction.add(R.id.home_container, to, to.getClass().getName());
                // commitAllowingStateLoss lets the switch proceed even after state has been saved
                // instead of throwing, but such a change may not survive recreation.
                transaction.commitAllowingStateLoss();
            } else {// 隐藏当前的Fragment，显示下一个
                transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
            }
            // Recorded after the commit so that the next switch hides this fragment.
            currentFragment = to;
        }else {
            to = mFragments[0];
            switch (position) {
                case 0:
                    setStatusBar(false, false);
                    to = mFragments[0];
                    break;
                case 1:
                    setStatusBar(false, false);
                    to = mFragments[1];
                    break;
                case 2:
                    setStatusBar(false, false);
                    to = mFragments[2];
                    EventBus.getDefault().postSticky(new RefreshBubbleEvent());
                    break;
                case 3:
                    setStatusBar(false, false);
                    to = mFragments[3];
                    break;
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (to != null) {
                // 如果not add  添加到Fragment管理器
                if (!to.isAdded()) {
                    // 先隐藏当前Fragment
                    if (currentFragment != null) {
                        transaction.hide(currentFragment);
                    }

                    transaction.add(R.id.home_container, to, to.getClass().getName());
                    transaction.show(to);
                    transaction.commitAllowingStateLoss();
                } else {// 隐藏当前的Fragment，显示下一个
                    transaction.hide(currentFragment).show(to).commitAllowingStateLoss();
                }
            }

            currentFragment = to;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (mFragments[0] == null && fragment instanceof HomeFragment) {
            mFragments[0] = (HomeFragment) fragment;
        } else if (mFragments[1] == null && fragment instanceof VideoFragment) {
            mFragments[1] = (VideoFragment) fragment;
        } else if (mFragments[2] == null && fragment instanceof TaskFragment) {
            mFragments[2] = (TaskFragment) fragment;
        } else if (mFragments[3] == null && fragment instanceof MyFragment1) {
            mFragments[3] = (MyFragment1) fragment;
        }
    }

    //Android 6.0 及以上申请存储权限
    public void permission() {
        // Runtime permission requests exist only from API 23 on. Request code 100 tags the
        // request, and the result arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .requestCode(100)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                            // Shown when a rationale is due: resume continues the permission
                            // request and cancel abandons it.
                            AlertDialog.newBuilder(MainActivity.this)
                                    .setTitle("友情提示")
                                    .setMessage("您没有开通保存图片到SD卡的权限，无法保存图片，APP无法正常运作！")
                                    .setPositiveButton("好，开通", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            rationale.resume();
                                        }
                                    })
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            rationale.cancel();
                                        }
                                    }).show();
                        }
                    }).start();
        }
    }
    private void checkVersion() {
        CheckVersionHelper update = new CheckVersionHelper(MainActivity.this);

        // Runs the check once, 6000 ms after startup, passing false. Keeping the subscription lets
        // onDestroy cancel it if the activity goes away first.
        versionSubscription = Observable.timer(6000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        update.checkLastVersion(false);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPost(UserViewChangeEvent mEvent) {
        // Both statuses hide the badge on tab 3; exitLogin also cancels subscribe when it is set
        // and still active.
        String status = mEvent.getStatus();
        if ("messageNumUpdate".equals(status)) {
            getMsgView(3).setVisibility(View.GONE);
        }
        if ("exitLogin".equals(status)) {
            getMsgView(3).setVisibility(View.GONE);
            if (subscribe != null && !subscribe.isUnsubscribed())
                subscribe.unsubscribe();
        }
    }

    private TextView getMsgView(int position) {
        // Requires a tab at this position whose custom view contains tv_msgs; otherwise a
        // NullPointerException is thrown.
        TabLayout.Tab tabAt = mTabLayout.getTabAt(position);
        View customView = tabAt.getCustomView();
        TextView textView = customView.findViewById(R.id.tv_msgs);
        return textView;
    }

    /**
     * 已登录时上报设备屏幕参数
     */
    private void reportAppList() {
        // Runs only for logged-in users. Width, height and dpi become strings by concatenation
        // with "", and density through String.valueOf.
        if (AppContext.isUserLogedin()) {
            String width = "" + DeviceUtil.getDeviceWidth(this);
            String height = "" + DeviceUtil.getDeviceHeight(this);
            String densityDpi = "" + DeviceUtil.getDeviceDpi(this);
            float density = DeviceUtil.getDeviceDensity(this);
            presenter.reportAppList(width, height, densityDpi, String.valueOf(density));
        }
    }

    /**
     * 清理过期的本地缓存数据
     */
    private void initDBData() {
        long now = Calendar.getInstance().getTimeInMillis();
        //删除一周前 缓存的阅读配置
        long oldTime = now - 86400 * 1000 * 7L;
        List<ReadConfig> readConfigList = ReadConfigDaoOpe.queryTimeWhere(App.getContext(), oldTime);
        if (readConfigList != null && readConfigList.size() > 0) {
            for (int i = 0; i < readConfigList.size(); i++) {
                ReadConfigDaoOpe.deleteByKeyData(MainActivity.this,readConfigList.get(i).getId());
            }
        }
        //删除一天前 刷新的新闻数据库
        long oldTime2 = now - 86400 * 1000L;
        List<RefreshNews> refreshNewsList = RefreshNewsDaoOpe.queryTimeWhere(App.getContext(), oldTime2);
        if (refreshNewsList != null && refreshNewsList.size() > 0) {
            for (int i = 0; i < refreshNewsList.size(); i++) {
                RefreshNewsDaoOpe.deleteByKeyData(MainActivity.this,refreshNewsList.get(i).getId());
            }
        }
        //删除一周前 缓存的频道数据库
        List<CategoryList> categoryLists = CategoryListDaoOpe.queryTimeWhere(App.getContext(), oldTime);
        if (categoryLists != null && categoryLists.size() > 0) {
            for (int i = 0; i < categoryLists.size(); i++) {
                CategoryListDaoOpe.deleteByKeyData(MainActivity.this,categoryLists.get(i).getId());
            }
        }
    }

    private void getMessagesRegularly() {
    }

// ================================= 视图回调===========================================

    @Override
    public void showReportTakeBackground(BaseResult result) {
        // Resets the stored take_background flag to 0 when the presenter delivers this result.
        PreferenceUtils.setPrefInt(App.getContext(), "take_background", 0);
    }

    @Override
    public void showMessageNum(DynamicNoticeBean results) {
        // Only the four-tab layout has a tab at index 3, so the badge is skipped otherwise. A
        // positive total shows the badge; zero or less hides it.
        if (mTabLayout.getTabAt(3) == null) {
            return;
        }
        TextView textView = getMsgView(3);
        if (results.getTotal_count() > 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to a new DevinfoHelper created for each callback.
        DevinfoHelper devinfoHelper = new DevinfoHelper(this);
        devinfoHelper.callbackPermission(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null bundle means the system recreated this activity from saved state. The
        // activity then relaunches SplashActivity and finishes, and clears bundle so this runs
        // only once.
        if (bundle != null) {
            startActivity(new Intent(MainActivity.this, SplashActivity.class));
            finish();
            bundle = null;
        }
        // The unread count is requested again on every resume for logged-in users; the answer
        // arrives in showMessageNum.
        if (AppContext.isUserLogedin()) {
            presenter.getDynamicNoticeNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupViews so no events reach a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (subscribe != null && !subscribe.isUnsubscribed())
            subscribe.unsubscribe();
        if (versionSubscription != null && !versionSubscription.isUnsubscribed())
            versionSubscription.unsubscribe();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Shows the last selected fragment again, since onSaveInstanceState may have hidden all
        // fragments while the activity was stopped.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(currentFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Hides each known fragment before super saves the state, so the saved state records them
        // all hidden and a recreated activity does not start with several of them shown.
        if (outState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //用一个数组来存放应用中需要进行管理的fragment
            if (mFragments[0] != null) {
                transaction.hide(mFragments[0]);
            }
            if (mFragments[1] != null) {
                transaction.hide(mFragments[1]);
            }
            if (mFragments[2] != null) {
                transaction.hide(mFragments[2]);
            }
            if (mFragments[3] != null) {
                transaction.hide(mFragments[3]);
            }
            transaction.commitAllowingStateLoss();

        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Applies the same hiding after recreation; by now onAttachFragment has filled the slots
        // with the restored fragments.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            if (mFragments[0] != null) {
                transaction.hide(mFragments[0]);
            }
            if (mFragments[1] != null) {
                transaction.hide(mFragments[1]);
            }
            if (mFragments[2] != null) {
                transaction.hide(mFragments[2]);
            }
            if (mFragments[3] != null) {
                transaction.hide(mFragments[3]);
            }
            transaction.commitAllowingStateLoss();

        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    //================================其它===========================================

    @Override
    protected void onNewIntent(Intent intent) {
        // Routes by the msgType extra: msg opens bubble notifications, web opens a web view with
        // title and url, post opens an article by code, and commun_msg opens the communicate
        // screen. Other values do nothing.
        if (intent != null && intent.hasExtra("msgType")) {
            String msgType = intent.getStringExtra("msgType");
            if (msgType.equals("msg")) {
                BubbleDynamicActivity.start(this, "notification");
            }
            if (msgType.equals("web")) {
                WebViewActivity.start(this,intent.getStringExtra("title"),intent.getStringExtra("url"));
            }
            if (msgType.equals("post")) {
                ArticleDetailActivity.start(this,intent.getStringExtra("code"));
            }
            if (msgType.equals("commun_msg")) {
                CommunicateActivity.start(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabEvent(MainFragmentSelectedEvent event) {
        // Selecting a tab fires the listener from initTab, so this also switches the fragment; a
        // position with no tab is ignored. If the tab is already selected, onTabReselected runs
        // instead.
        TabLayout.Tab mtab = mTabLayout.getTabAt(event.getPosition());
        if(mtab != null){
            mtab.select();
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Example: a back press at 10,000 ms shows the toast and consumes the key; another at
        // 11,500 ms is only 1,500 ms later and calls System.exit(0). The first press always gets
        // the toast because firstTime starts at 0. Other keys fall through to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(event.getAction() == KeyEvent.ACTION_UP){
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    System.exit(0);
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RestartMainEvent event){
        // Restarts this activity with its own launch intent and no transition:
        // overridePendingTransition(0, 0) around finish suppresses the exit animation and
        // FLAG_ACTIVITY_NO_ANIMATION the entry one. Any msgType extra on that intent is routed
        // again by setupViews. The activity carried by the event is finished last.
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        event.activity.finish();
    }
}
