/*
 * Shows the signed-in user's messaging screen with three tabs that share one RecyclerView: a
 * conversation list, a friends list headed by the user's master and a customer-service entry, and
 * a contribution ranking. Each tab switch sets one of three mode flags, resets that tab's page
 * counter to 1, asks the presenter for the first page and builds a fresh adapter. The presenter
 * answers through the ICommunicateView callbacks, which replace or append to the current adapter's
 * data. Load-more listeners raise the page counter and request the next page, and any page shorter
 * than 10 items ends paging. Tapping a row, the master entry or the service entry opens
 * DialogActivity for that person, and a sticky ClickEvent on EventBus switches the screen to the
 * friends tab.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.communicate.CommunicatePresenter;
import com.quick.readoflobster.api.response.AppreciateCount;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateListResp;
import com.quick.readoflobster.api.response.ContributeResp;
import com.quick.readoflobster.api.view.communicate.ICommunicateView;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.InputInviteCodeActivity;
import com.quick.readoflobster.ui.adapter.communicate.CommunicateAdapter;
import com.quick.readoflobster.ui.adapter.communicate.ContributeAdapter;
import com.quick.readoflobster.ui.adapter.communicate.MyApprenticeListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.ClickEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 沟通
 */
public class CommunicateActivity extends BaseMvpActivity<CommunicatePresenter> implements ICommunicateView {
    /**
     * Serves both as the Intent extra key and as the value that selects the friends tab;
     * start(context, "tudi") opens on that tab, while any other value or no extra keeps the
     * conversation tab.
     */
    private static final String TUDI = "tudi";
    /**
     * 1-based page of the conversation list, reset to 1 on entering the tab and raised by one per
     * load-more request, so showCommunicateList can tell a first page (replace data) from a later
     * one (append).
     */
    private int mPage = 1;
    /**
     * Same paging rule for the friends list, read by showMasterAndAppreciateList.
     */
    private int mPageApprentice = 1;
    /**
     * Same paging rule for the contribution ranking, read by showContibuteRank.
     */
    private int mPageContibute = 1;
    private CommunicateAdapter communicateAdapter;
    private MyApprenticeListAdapter apprenticeAdapter;
    /**
     * These header views, with tvFriendMy, masterPhoto and customerServicePhoto, are looked up
     * again each time initApprenticeRecycle inflates a new friends header; they stay null until
     * that tab has been built once.
     */
    private TextView tvMasterName;
    private LinearLayout master;
    private TextView tvCustomerService;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.tv_communicate)
    TextView tvCommunicate;
    @BindView(R.id.tv_apprentice)
    TextView tvApprentice;
    /**
     * Found in the friends header rather than bound, so showAppreciateNum can only write to it
     * after initApprenticeRecycle has run.
     */
    private TextView tvFriendMy;
    @BindView(R.id.tv_num_communicate)
    TextView tvNumCommunicate;
    @BindView(R.id.tv_num_friends)
    TextView tvNumFriends;
    @BindView(R.id.tv_num_contibute)
    TextView tvNumContibute;
    @BindView(R.id.tv_contibute_rank)
    TextView tvContibuteRank;

    /**
     * Exactly one of the three mode flags is true at any time: setupViews and each tab click set
     * one and clear the others. They choose the tab initData builds and the request the retry
     * handler repeats.
     */
    private boolean isCommunicate = true;
    private boolean isApprentice = false;
    private boolean isContibute = false;
    private ContributeAdapter contibuteAdapter;
    /**
     * Last friend count received, shown in the friends header text.
     */
    private int num = 0;
    /**
     * Both are overwritten by every successful friends response and may be null: a null master
     * makes the master row open invite-code entry, and a null service makes the service row ignore
     * taps.
     */
    private CommunicateList.MasterBean masterBean;
    private CommunicateList.ServiceBean serviceBean;
    private ImageView masterPhoto;
    private ImageView customerServicePhoto;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-Activity Context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CommunicateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start(Context context, String tab) {
        Intent intent = new Intent(context, CommunicateActivity.class);
        // The tab value is compared with TUDI in setupViews; only an exact match changes the
        // starting tab.
        intent.putExtra(TUDI, tab);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Without a login the user is sent to the login screen and setup stops here, so EventBus
        // is not registered and no list is requested.
        if (!AppContext.isUserLogedin()) {
            ToastUtil.info(this, "请先登录!", true).show();
            LoginNewActivity.start(this);
            return;
        }
        // The check prevents a double registration; because onDealClick is a sticky subscriber,
        // registering delivers any pending ClickEvent to it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            // Calling equals on the constant keeps a missing extra (null) from throwing; it simply
            // leaves the conversation tab selected.
            if (TUDI.equals(intent.getStringExtra(TUDI))) {
                isCommunicate = false;
                isApprentice = true;
            }
        }
        initData();

    }


    /**
     * Requests page 1 of the selected tab, then builds its adapter; the callbacks read the adapter
     * field, so they rely on the response arriving after the matching init method has returned.
     */
    protected void initData() {
        // Status 10 is set before every first-page request, 11 on a successful response and 13 on
        // a failure.
        setLoadDataStatus(10);
        if (isCommunicate) {
            tvCommunicate.setSelected(true);
            tvApprentice.setSelected(false);
            tvContibuteRank.setSelected(false);
            mPage = 1;
            presenter.getCommunicateList(mPage);
            initCommunicateRecycle();
        }
        if (isApprentice) {
            tvApprentice.setSelected(true);
            tvCommunicate.setSelected(false);
            tvContibuteRank.setSelected(false);
            mPageApprentice = 1;
            presenter.getMasterAndAppreciateList(mPageApprentice);
            // Must run before getAppreciateNum, because it creates tvFriendMy, which that response
            // writes to.
            initApprenticeRecycle();
            //请求好友数量
            presenter.getAppreciateNum();

        }
        if (isContibute) {
            tvApprentice.setSelected(false);
            tvCommunicate.setSelected(false);
            tvContibuteRank.setSelected(true);
            mPageApprentice = 1;
            presenter.getContibuteRank(mPageContibute);
            initContibuteRecycle();
        }
        tvNumCommunicate.setBackgroundResource(R.drawable.bg_circle_green);
        tvNumFriends.setBackgroundResource(R.drawable.bg_circle);
    }

    //沟通贡献排行
    private void initContibuteRecycle() {
        // A new adapter is made on every visit to the tab, so earlier rows are dropped and the
        // list is reloaded from page 1.
        contibuteAdapter = new ContributeAdapter(new ArrayList<>());
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(contibuteAdapter);
        // Each load-more call raises the page first, so the response sees a page above 1 and
        // appends instead of replacing.
        contibuteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageContibute++;
                presenter.getContibuteRank(mPageContibute);
            }
        }, rec);

        contibuteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is turned into text and then into an int, so any id type works as long as
                // its text is a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException.
                DialogActivity.start(CommunicateActivity.this, contibuteAdapter.getData().get(position).getNickname(), Integer.parseInt(contibuteAdapter.getData().get(position).getId() + ""), contibuteAdapter.getData().get(position).getPortrait());
                // Hides the unread marker only in the row's view; the adapter data is not changed
                // here.
                contibuteAdapter.getViewByPosition(position, R.id.tv_isread).setVisibility(View.GONE);
            }
        });
    }

    //沟通列表
    private void initCommunicateRecycle() {
        communicateAdapter = new CommunicateAdapter(new ArrayList<>());
        rec.setLayoutManager(new LinearLayoutManager(this));
        rec.setAdapter(communicateAdapter);
        //加载更多
        communicateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                presenter.getCommunicateList(mPage);
            }
        }, rec);

        communicateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The receiver of each conversation is the other party, so the chat opens with
                // that person.
                DialogActivity.start(CommunicateActivity.this, communicateAdapter.getData().get(position).getReceiver().getNickname(), Integer.parseInt(communicateAdapter.getData().get(position).getReceiver().getId()), communicateAdapter.getData().get(position).getReceiver().getPortrait());
                communicateAdapter.getViewByPosition(position, R.id.tv_isread).setVisibility(View.GONE);

            }
        });
    }

    //初始化徒弟列表
    private void initApprenticeRecycle() {
        // The friends tab gets its own adapter, load-more listener, item click handler and header
        // on each visit.
        rec.setLayoutManager(new LinearLayoutManager(this));
        apprenticeAdapter = new MyApprenticeListAdapter(this, new ArrayList<>());
        rec.setAdapter(apprenticeAdapter);
        apprenticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageApprentice++;
                presenter.getMasterAndAppreciateList(mPageApprentice);
            }
        }, rec);
        apprenticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter is passed raw, so the item must be cast to the friends list element
                // type.
                CommunicateList.ListBean listBean = (CommunicateList.ListBean) adapter.getData().get(position);
                String nickname = listBean.getNickname();
                String id = listBean.getId();
                String portrait = listBean.getPortrait();
                DialogActivity.start(CommunicateActivity.this, nickname, Integer.parseInt(id), portrait);
            }
        });
        // Inflated with no parent and added as the adapter header, so it scrolls with the list.
        LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_header_apprentice, null);
        apprenticeAdapter.addHeaderView(view);

        //初始化头布局

        LinearLayout service = (LinearLayout) view.findViewById(R.id.item_service);
        master = (LinearLayout) view.findViewById(R.id.item_master);
        tvMasterName = (TextView) view.findViewById(R.id.tv_master_name);
        tvCustomerService = (TextView) view.findViewById(R.id.tv_CustomerService);
        tvFriendMy = view.findViewById(R.id.tv_friend_my);
        masterPhoto = view.findViewById(R.id.master_photo);
        customerServicePhoto = view.findViewById(R.id.ic_customer_service_photo);
        // Opens a chat with the customer-service account from the last friends response; the id
        // must parse as an int.
        service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //客服信息未加载时不处理
                if (serviceBean == null) {
                    return;
                }
                String nickname = serviceBean.getNickname();
                String id = serviceBean.getId();
                String portrait = serviceBean.getPortrait();
                DialogActivity.start(CommunicateActivity.this, nickname, Integer.parseInt(id), portrait);
            }
        });
        // With a master, opens a chat with them; with none, opens the screen for entering an
        // invite code.
        master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (masterBean != null) {
                    String nickname = masterBean.getNickname();
                    String id = masterBean.getId();
                    String portrait = masterBean.getPortrait();
                    DialogActivity.start(CommunicateActivity.this, nickname, Integer.parseInt(id), portrait);
                } else {
                    InputInviteCodeActivity.start(CommunicateActivity.this);
                }
            }
        });
    }

    //获取沟通列表
    @Override
    public void showCommunicateList(CommunicateListResp communicateListResp) {
        // A non-success flag is treated like a request failure and shows status 13.
        if (communicateListResp.isSuccess()) {
            setLoadDataStatus(11);
            if (communicateListResp.getList() != null && !communicateListResp.getList().isEmpty()) {
                // Page 1 replaces the adapter data and later pages append, so a re-entered tab
                // never shows stale rows.
                if (mPage == 1) {
                    communicateAdapter.setNewData(communicateListResp.getList());
                } else {
                    communicateAdapter.addData(communicateListResp.getList());
                }
                // Fewer than 10 items marks the last page: page 2 with 7 items is appended, gets
                // the no-more footer and turns load-more off, while 10 items keep load-more on and
                // the next scroll asks for page 3.
                if (communicateListResp.getList().size() < 10) {
                    communicateAdapter.setFooterView(getNotMoreDataView());
                    communicateAdapter.setEnableLoadMore(false);
                    communicateAdapter.loadMoreEnd(true);//隐藏加载更多
                } else {
                    communicateAdapter.setEnableLoadMore(true);
                    communicateAdapter.loadMoreEnd(false);//显示加载更多
                }
            } else {
                // An empty first page shows a footer reading "暂无数据"; an empty later page shows the
                // usual no-more footer.
                if (mPage == 1) {
                    View view = View.inflate(this, R.layout.footer_notmore_view, null);
                    ((TextView) view.findViewById(R.id.tv_desc)).setText("暂无数据");
                    // The footer is inflated without a parent, so layout params are set to make it
                    // span the list width.
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    communicateAdapter.setFooterView(view);
                } else {
                    communicateAdapter.setFooterView(getNotMoreDataView());
                }
                communicateAdapter.setEnableLoadMore(false);
                communicateAdapter.loadMoreEnd(true);//隐藏加载更多
            }
            // Ends the adapter's loading state after every successful response, whatever the
            // branch above did.
            communicateAdapter.loadMoreComplete();
        } else {
            // With status 13 set, tapping the load layout repeats the request through the listener
            // from setLoadDataStatus.
            setLoadDataStatus(13);
        }
    }

    @Override
    public void showCommunicateListError() {
        setLoadDataStatus(13);
    }

    //获取好友列表
    @Override
    public void showMasterAndAppreciateList(CommunicateList communicateList) {
        if (communicateList.isSuccess()) {
            setLoadDataStatus(11);
            // Master and service are replaced by every successful page, including load-more pages.
            serviceBean = communicateList.getService();
            masterBean = communicateList.getMaster();
            // Both branches show the master row; only its text, color and image differ.
            if (masterBean != null) {
                //有师傅信息,显示师傅
                master.setVisibility(View.VISIBLE);
                tvMasterName.setText(masterBean.getNickname());
                // Loads through the application context, so the request is tied to the app rather
                // than this screen's lifecycle.
                GlideApp.with(App.getContext())
                        .asBitmap()
                        .load(masterBean.getPortrait())
                        .transform(new MultiTransformation(new FitCenter(), new RoundedCorners(10)))
                        .into(masterPhoto);
            } else {
                //没有师傅,提示填写邀请码
                master.setVisibility(View.VISIBLE);
                tvMasterName.setText("点击填写邀请码");
                // The hint color is set only in the no-master branch.
                tvMasterName.setTextColor(ContextCompat.getColor(this, R.color.comm_msg_color));
                GlideApp.with(App.getContext())
                        .asBitmap()
                        .load(R.mipmap.ic_launcher)
                        .transform(new MultiTransformation(new FitCenter(), new RoundedCorners(10)))
                        .into(masterPhoto);
            }

            //客服信息
            if (serviceBean != null) {
                tvCustomerService.setText(serviceBean.getNickname());
                GlideApp.with(App.getContext())
                        .asBitmap()
                        .load(serviceBean.getPortrait())
                        .transform(new MultiTransformation(new FitCenter(), new RoundedCorners(10)))
                        .into(customerServicePhoto);
            }
            // Uses the same 10-item rule and empty-page footers as the conversation list.
            if (communicateList.getList() != null && !communicateList.getList().isEmpty()) {
                if (mPageApprentice == 1) {
                    apprenticeAdapter.setNewData(communicateList.getList());
                } else {
                    apprenticeAdapter.addData(communicateList.getList());
                }
                if (communicateList.getList().size() < 10) {
                    apprenticeAdapter.setFooterView(getNotMoreDataView());
                    apprenticeAdapter.setEnableLoadMore(false);
                    apprenticeAdapter.loadMoreEnd(true);//隐藏加载更多
                } else {
                    apprenticeAdapter.setEnableLoadMore(true);
                    apprenticeAdapter.loadMoreEnd(false);//显示加载更多
                }
            } else {
                if (mPageApprentice == 1) {
                    View view = View.inflate(this, R.layout.footer_notmore_view, null);
                    ((TextView) view.findViewById(R.id.tv_desc)).setText("暂无数据");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    apprenticeAdapter.setFooterView(view);
                } else {
                    apprenticeAdapter.setFooterView(getNotMoreDataView());
                }
                apprenticeAdapter.setEnableLoadMore(false);
                apprenticeAdapter.loadMoreEnd(true);//隐藏加载更多
            }
            apprenticeAdapter.loadMoreComplete();
        } else {
            setLoadDataStatus(13);
            // Only this tab shows the server's message as an error toast on a failed response.
            ToastUtil.error(this, communicateList.getMsg(), true).show();
        }
    }

    @Override
    public void showMasterAndAppreciateListError() {
        setLoadDataStatus(13);
    }


    @Override
    public void showAppreciateNum(AppreciateCount appreciateCount) {
        // A count of 5 shows "我邀请的好友 (5人)".
        num = appreciateCount.getCount();
        tvFriendMy.setText("我邀请的好友 (" + num + "人)");
    }

    @Override
    public void showContibuteRank(ContributeResp contributeResp) {
        // Follows the same replace/append, 10-item and empty-page rules as the other two lists.
        if (contributeResp.isSuccess()) {
            setLoadDataStatus(11);
            if (contributeResp.getList() != null && !contributeResp.getList().isEmpty()) {
                if (mPageContibute == 1) {
                    contibuteAdapter.setNewData(contributeResp.getList());
                } else {
                    contibuteAdapter.addData(contributeResp.getList());
                }
                if (contributeResp.getList().size() < 10) {
                    contibuteAdapter.setFooterView(getNotMoreDataView());
                    contibuteAdapter.setEnableLoadMore(false);
                    contibuteAdapter.loadMoreEnd(true);//隐藏加载更多
                } else {
                    contibuteAdapter.setEnableLoadMore(true);
                    contibuteAdapter.loadMoreEnd(false);//显示加载更多
                }
            } else {
                if (mPageContibute == 1) {
                    View view = View.inflate(this, R.layout.footer_notmore_view, null);
                    ((TextView) view.findViewById(R.id.tv_desc)).setText("暂无数据");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    contibuteAdapter.setFooterView(view);
                } else {
                    contibuteAdapter.setFooterView(getNotMoreDataView());
                }
                contibuteAdapter.setEnableLoadMore(false);
                contibuteAdapter.loadMoreEnd(true);//隐藏加载更多
            }
            contibuteAdapter.loadMoreComplete();
        } else {
            setLoadDataStatus(13);
        }
    }

    @Override
    public void showContibuteRankError() {
        setLoadDataStatus(13);
    }

    /**
     * The three tab cases repeat the initData steps for their tab and also set the two badge
     * backgrounds.
     */
    @OnClick({R.id.tv_communicate, R.id.tv_apprentice, R.id.ll_back, R.id.tv_help, R.id.tv_contibute_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_communicate:
                // The green badge marks the selected conversation tab and the plain one the
                // friends tab.
                tvNumCommunicate.setBackgroundResource(R.drawable.bg_circle_green);
                tvNumFriends.setBackgroundResource(R.drawable.bg_circle);
                isCommunicate = true;
                isApprentice = false;
                isContibute = false;
                setLoadDataStatus(10);
                tvCommunicate.setSelected(true);
                tvApprentice.setSelected(false);
                tvContibuteRank.setSelected(false);
                mPage = 1;
                presenter.getCommunicateList(mPage);
                initCommunicateRecycle();

                break;
            case R.id.tv_apprentice:
                // Swaps the badge colors so the friends badge is green.
                tvNumCommunicate.setBackgroundResource(R.drawable.bg_circle);
                tvNumFriends.setBackgroundResource(R.drawable.bg_circle_green);
                isCommunicate = false;
                isApprentice = true;
                isContibute = false;
                setLoadDataStatus(10);
                tvCommunicate.setSelected(false);
                tvApprentice.setSelected(true);
                tvContibuteRank.setSelected(false);
                mPageApprentice = 1;
                presenter.getMasterAndAppreciateList(mPageApprentice);
                initApprenticeRecycle();
                //请求好友数量
                presenter.getAppreciateNum();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_help:
                // The help page address is built from the user API server base plus a fixed path.
                WebViewActivity.start(this, "使用帮助", AppContext.USER_API_SERVER + "/document/commun");
                break;
            case R.id.tv_contibute_rank:
                tvNumCommunicate.setBackgroundResource(R.drawable.bg_circle);
                // The ranking tab has no badge of its own, so both badges are made plain.
                tvNumFriends.setBackgroundResource(R.drawable.bg_circle);
                isCommunicate = false;
                isContibute = true;
                isApprentice = false;
                setLoadDataStatus(10);
                tvCommunicate.setSelected(false);
                tvContibuteRank.setSelected(true);
                tvApprentice.setSelected(false);
                // Resetting to 1 makes the response replace any earlier ranking data.
                mPageContibute = 1;
                presenter.getContibuteRank(mPageContibute);
                initContibuteRecycle();
                break;
        }
    }

    @Override
    protected CommunicatePresenter createPresenter() {
        return new CommunicatePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_communicate;
    }

    /**
     * Each call replaces the retry listener; tapping the layout re-requests the list of the
     * current tab at its current page.
     */
    private void setLoadDataStatus(int status) {
        // Each call replaces the layout's click listener with a fresh one; the listener reads the
        // flags and page fields when tapped, not when set.
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCommunicate) {
                    // Retries at the current page: if loading page 3 failed, mPage is already 3
                    // and page 3 is asked for again.
                    presenter.getCommunicateList(mPage);
                } else if (isApprentice) {
                    presenter.getMasterAndAppreciateList(mPageApprentice);
                } else if (isContibute) {
                    presenter.getContibuteRank(mPageContibute);
                }
            }
        });
    }

    //跳转到徒弟
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDealClick(ClickEvent clickEvent) {
        // Removing the sticky event keeps it from being delivered again on a later registration,
        // such as the next time this screen opens.
        EventBus.getDefault().removeStickyEvent(clickEvent);
        // Runs the friends-tab branch of onViewClicked, as a tap on that tab would.
        tvApprentice.performClick();
    }


    @Override
    protected void onDestroy() {
        // Guarded because the early return in setupViews can leave the screen unregistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
