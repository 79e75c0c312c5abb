/*
 * Shows a user's bubble activity in two tabs that share one RecyclerView. One tab is a mention
 * feed, paged through the presenter into a DynamicListAdapter; the other is a notification list,
 * paged into a MessageAdapter. The launch extra "type" picks the starting mode: "at" loads
 * mentions and shows the tab bar, "notification" switches straight to notifications. The presenter
 * calls back showBubbleDynamicById, showMessageList and showMessageNum, which fill the adapters
 * and set load-more state and badge counts, while processList gives each raw entry the view type
 * that item and child clicks branch on. Each tab keeps its own page counter; page 1 replaces the
 * list and later pages append to it.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.bubble.BubbleDynamicPresenter;
import com.quick.readoflobster.api.response.DynamicNoticeBean;
import com.quick.readoflobster.api.response.model.Message;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleDynamicView;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.DynamicListItem;
import com.quick.readoflobster.bean.bubble.MessageListResp;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.DynamicListAdapter;
import com.quick.readoflobster.ui.adapter.user.message.MessageAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the BubbleDynamicView for its presenter, which calls back the show methods below.
 */
public class BubbleDynamicActivity extends BaseMvpActivity<BubbleDynamicPresenter> implements BubbleDynamicView {


    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.tv_notification)
    TextView tvNotification;

    @BindView(R.id.tv_num_my)
    TextView tvNumMy;
    @BindView(R.id.tv_num_notification)
    TextView tvNumNotification;

    @BindView(R.id.commentRec)
    RecyclerView commentRec;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    /**
     * Mention-feed page; raised before each load-more request and lowered again when that later
     * page fails.
     */
    private int page = 1;
    /**
     * Notification page, kept apart from page and reset to 1 each time the notification tab is
     * opened.
     */
    private int notificationPage = 1;
    private DynamicListAdapter dynamicListAdapter;


    /**
     * Initial backing list handed to dynamicListAdapter; setNewData later swaps in each first
     * page.
     */
    private List<DynamicListItem> datas = new ArrayList<>();
    //我的动态
    private boolean isMy = true;
    //通知
    private boolean isNotification = false;
    /**
     * Notification adapter; created in initRecyclerView and attached to commentRec only while the
     * notification tab is shown.
     */
    private MessageAdapter adapter;

    @Override
    protected BubbleDynamicPresenter createPresenter() {
        return new BubbleDynamicPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble_dynamic;
    }

    /**
     * With FLAG_ACTIVITY_SINGLE_TOP, starting this while it is already on top reaches onNewIntent
     * instead of creating a second instance.
     */
    public static void start(Context context, String type) {
        Intent starter = new Intent(context, BubbleDynamicActivity.class);
        starter.putExtra("type", type);
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    /**
     * Launch mode from the "type" extra; only "at" and "notification" are tested anywhere.
     */
    private String type;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // Only the "at" mode requests the first mention page and reveals the tab bar.
        if ("at".equals(type)) {
            presenter.getBubbleDynamicAtMe(page);
            llOther.setVisibility(View.VISIBLE);
            tvMy.setSelected(true);
        }
        // Green badge on the my tab and plain badge on notifications mark the my tab as active.
        tvNumMy.setBackgroundResource(R.drawable.bg_circle_green);
        tvNumNotification.setBackgroundResource(R.drawable.bg_circle);
        tvNumMy.setTextColor(ContextCompat.getColor(this, R.color.color_invite_vertical_line));
        tvNumNotification.setTextColor(ContextCompat.getColor(this, R.color.white));
        if ("notification".equals(type)) {
            // This runs before initRecyclerView has created adapter, which is why initRecyclerView
            // attaches the notification adapter again at its end.
            onNotificationClicked();
        }
        // Badge counts are fetched in every mode.
        presenter.getDynamicNoticeNum();
        // 10: loading
        setLoadDataStatus(10);
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        commentRec.setLayoutManager(new LinearLayoutManagerFixed(this));
        dynamicListAdapter = new DynamicListAdapter(this, datas);
        // Each load-more request raises page, but only "at" mode then asks the presenter for that
        // page.
        dynamicListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                if ("at".equals(type)) {
                    presenter.getBubbleDynamicAtMe(page);
                }
            }
        }, commentRec);
        commentRec.setAdapter(dynamicListAdapter);
        // Routes item taps by the view type that processList assigned.
        dynamicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // view types 1-9 are bubble items, 10-12 are post comments and comment replies
                if (1 == adapter.getItemViewType(position) ||
                        2 == adapter.getItemViewType(position) ||
                        3 == adapter.getItemViewType(position) ||
                        4 == adapter.getItemViewType(position) ||
                        5 == adapter.getItemViewType(position) ||
                        6 == adapter.getItemViewType(position) ||
                        7 == adapter.getItemViewType(position) ||
                        8 == adapter.getItemViewType(position) ||
                        9 == adapter.getItemViewType(position)) {
                    // Types 1 to 9 open the comment list of the bubble itself.
                    String id = dynamicListAdapter.getItem(position).getListBean().getBubble().getId();
                    BubbleCommentListActivity.start(BubbleDynamicActivity.this, id, "bubble");
                }else if (10 == adapter.getItemViewType(position)){
                    // Type 10 opens the comment list of the post.
                    String id = dynamicListAdapter.getItem(position).getListBean().getPost().getId();
                    BubbleCommentListActivity.start(BubbleDynamicActivity.this, id, "article");
                }else if (11 == adapter.getItemViewType(position)){
                    DynamicAllResp.ListBean item = dynamicListAdapter.getItem(position).getListBean();
                    String id = dynamicListAdapter.getItem(position).getListBean().getBubble().getId();
                    // Type 11 opens the reply list for one comment under a bubble, passing an
                    // empty code and the whole entry.
                    BubbleCommentReplyListActivity.start(BubbleDynamicActivity.this, id,item.getComment().getId(), "bubble","",item);
                }else if (12 == adapter.getItemViewType(position)){
                    DynamicAllResp.ListBean item = dynamicListAdapter.getItem(position).getListBean();
                    String id = dynamicListAdapter.getItem(position).getListBean().getPost().getId();
                    // Type 12 does the same for a comment under a post and passes the post's code.
                    BubbleCommentReplyListActivity.start(BubbleDynamicActivity.this, id,item.getComment().getId(), "article",item.getPost().getCode(),item);
                }
            }
        });
        // Shares commentRec with the mention adapter; only the adapter currently attached drives
        // load-more.
        adapter = new MessageAdapter(this);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                notificationPage++;
                presenter.getMessageList(notificationPage);
            }
        }, commentRec);
        // Attaches the notification adapter for "notification" mode, replacing the mention adapter
        // set just above.
        if ("notification".equals(type)) {
            commentRec.setAdapter(adapter);
        }
    }

    private void initListener() {
        // Child taps inside mention items open images, video or the source post.
        dynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Image views iv1 to iv6 map to start indexes 0 to 5 in the image viewer.
                    case R.id.iv1:
                        jump(adapter, position, 0);
                        break;
                    case R.id.iv2:
                        jump(adapter, position, 1);
                        break;
                    case R.id.iv3:
                        jump(adapter, position, 2);
                        break;
                    case R.id.iv4:
                        jump(adapter, position, 3);
                        break;
                    case R.id.iv5:
                        jump(adapter, position, 4);
                        break;
                    case R.id.iv6:
                        jump(adapter, position, 5);
                        break;
                    case R.id.iv_video:
                        // The bubble's video resource and cover go to the player.
                        String resource = dynamicListAdapter.getItem(position).getListBean().getBubble().getVideo().getResource();
                        String cover = dynamicListAdapter.getItem(position).getListBean().getBubble().getVideo().getCover();
                        BubbleVideoActivity.start(BubbleDynamicActivity.this, resource, cover);
                        break;
                    case R.id.tv_comment:
                    case R.id.tv_original:
                        // The post's code is passed as the first argument and its id as the
                        // second; the post type picks the detail screen, and any other type does
                        // nothing.
                        String originalId = dynamicListAdapter.getItem(position).getListBean().getPost().getCode();
                        String code = dynamicListAdapter.getItem(position).getListBean().getPost().getId();
                        if ("albums".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                            AlbumDetailActivity.start(BubbleDynamicActivity.this, originalId, code);
                        }else if ("text_image".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                            ArticleDetailActivity.start(BubbleDynamicActivity.this, originalId, code);
                        }else if ("video".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                            VideoDetailActivity.start(BubbleDynamicActivity.this, originalId, code);
                        }else if ("fragment".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                            FragmentDetailActivity.start(BubbleDynamicActivity.this, originalId, code);
                        }

                        break;
                }
            }
        });
    }

    /**
     * Collects the resource of every image of the tapped bubble in order and opens the viewer at
     * selectPosition; for example, tapping iv3 on a four-image bubble passes four resources and
     * index 2.
     */
    private void jump(BaseQuickAdapter adapter, int position, int selectPosition) {
        DynamicListItem item = (DynamicListItem) adapter.getItem(position);
        List<BubbleAllResp.ListBean.ImagesBean> images = item.getListBean().getBubble().getImages();
        ArrayList<String> ownerBean = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ownerBean.add(item.getListBean().getBubble().getImages().get(i).getResource());
        }
        BubbleImageDetailActivity.start(BubbleDynamicActivity.this,
                ownerBean, selectPosition);
    }

    @Override
    public void showBubbleDynamicById(DynamicAllResp bean, int status) {
        // Callback for a mention page; a response that is not successful leads to the error state
        // on page 1 or a rollback on later pages.
        if (bean.isSuccess()) {
            if ("at".equals(type)) {
                // In "at" mode the my tab is relabelled for mentions.
                tvMy.setText("提到我");
            }
            List<DynamicListItem> dataNew = processList(bean.getList());
            // processList drops entries it cannot classify, so a non-empty response can still
            // yield an empty list and end paging.
            if (dataNew != null && dataNew.size() > 0) {
                // 11: content
                setLoadDataStatus(11);
                if (page == 1) {
                    // Page 1 replaces the list so a reload or tab switch does not append to old
                    // data.
                    dynamicListAdapter.setNewData(dataNew);
                } else {
                    dynamicListAdapter.addData(dataNew);
                }
                // Re-enabled here because an earlier empty page may have switched load-more off.
                dynamicListAdapter.setEnableLoadMore(true);
                dynamicListAdapter.loadMoreComplete();
            } else {
                // An empty page switches load-more off; on page 1 the empty view shows, and on
                // later pages the adapter shows its end footer.
                dynamicListAdapter.setEnableLoadMore(false);
                if (page == 1) {
                    // 12: empty
                    setLoadDataStatus(12);
                } else {
                    dynamicListAdapter.loadMoreEnd();
                }
            }
        } else if (page == 1) {
            // 13: error
            setLoadDataStatus(13);
        } else {
            // A failed later page steps the counter back, so if page 3 fails, page returns to 2
            // and the next load-more asks for 3 again.
            page--;
            dynamicListAdapter.loadMoreFail();
        }
    }

    @Override
    public void showMessageList(MessageListResp messageListResp) {
        // Ignores notification responses that arrive after the user has switched to the my tab, so
        // they cannot overwrite that tab's state.
        if (!isNotification) {
            return;
        }
        if (messageListResp.isSuccess()) {
            List<Message> list = messageListResp.getList();
            if (list != null && list.size() > 0) {
                setLoadDataStatus(11);
                if (notificationPage == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                adapter.setEnableLoadMore(true);
                adapter.loadMoreComplete();
            } else {
                adapter.setEnableLoadMore(false);
                if (notificationPage == 1) {
                    setLoadDataStatus(12);
                } else {
                    adapter.loadMoreEnd();
                }
            }
        } else {
            // Any failed notification response shows the error state, whatever the page.
            setLoadDataStatus(13);
        }
    }

    @Override
    public void showMessageNum(DynamicNoticeBean messageNumResp) {
        // Each badge shows only for a positive count; an at_count of 3 shows "3", and zero or less
        // hides the badge.
        if (messageNumResp.getAt_count() > 0) {
            tvNumMy.setVisibility(View.VISIBLE);
            tvNumMy.setText(messageNumResp.getAt_count() + "");
        } else {
            tvNumMy.setVisibility(View.GONE);
        }
        if (messageNumResp.getInform_count() > 0) {
            tvNumNotification.setVisibility(View.VISIBLE);
            tvNumNotification.setText(messageNumResp.getInform_count() + "");
        } else {
            tvNumNotification.setVisibility(View.GONE);
        }
    }


    // maps each entry to a list item whose view type depends on object and operation type
    private List<DynamicListItem> processList(List<DynamicAllResp.ListBean> oldList) {
        List<DynamicListItem> result = new ArrayList<>();
        if (oldList != null && oldList.size() > 0) {
            // Builds new items in the order received; the input list itself is not changed.
            for (int i = 0; i < oldList.size(); i++) {
                DynamicListItem bean = null;
                DynamicAllResp.ListBean listBean = oldList.get(i);
                // Bubble entries are split by operation: a publish is split further by bubble
                // type, while comments and replies get fixed types.
                if ("bubble".equals(listBean.getObj_type())) {
                    if ("publish".equals(listBean.getOpts_type())) {
                        if ("text".equals(listBean.getBubble().getTypeX())) {
                            bean = new DynamicListItem(8, oldList.get(i));
                        } else if ("video".equals(listBean.getBubble().getTypeX())) {
                            bean = new DynamicListItem(7, oldList.get(i));
                        } else if ("image".equals(listBean.getBubble().getTypeX())) {
                            // Image bubbles map one to six images to types 1 to 6; any other
                            // count, including 0 or 9, falls to type 6.
                            switch (listBean.getBubble().getImages().size()) {
                                case 1:
                                    bean = new DynamicListItem(1, oldList.get(i));
                                    break;
                                case 2:
                                    bean = new DynamicListItem(2, oldList.get(i));
                                    break;
                                case 3:
                                    bean = new DynamicListItem(3, oldList.get(i));
                                    break;
                                case 4:
                                    bean = new DynamicListItem(4, oldList.get(i));
                                    break;
                                case 5:
                                    bean = new DynamicListItem(5, oldList.get(i));
                                    break;
                                case 6:
                                    bean = new DynamicListItem(6, oldList.get(i));
                                    break;
                                default:
                                    bean = new DynamicListItem(6, oldList.get(i));
                                    break;
                            }
                        }
                    } else if ("comment".equals(listBean.getOpts_type())) {
                        // A comment on a bubble becomes type 9.
                        bean = new DynamicListItem(9, oldList.get(i));
                    } else if ("replyed_comment".equals(listBean.getOpts_type())) {
                        // A reply to a comment on a bubble becomes type 11.
                        bean = new DynamicListItem(11, oldList.get(i));
                    }
                } else if ("post".equals(listBean.getObj_type())) {
                    if ("comment".equals(listBean.getOpts_type())) {
                        // Post entries only produce type 10 for comments and 12 for replies; a
                        // post publish is not shown.
                        bean = new DynamicListItem(10, oldList.get(i));
                    } else if ("replyed_comment".equals(listBean.getOpts_type())) {
                        bean = new DynamicListItem(12, oldList.get(i));
                    }
                }
                // Entries with an unknown object or operation type, or a publish of an unknown
                // bubble type, leave bean null and are skipped.
                if (bean != null) {
                    result.add(bean);
                }
            }
        }
        return result;
    }

    private void setLoadDataStatus(int status) {
        // Status codes follow the meanings noted at the call sites (10 loading, 11 content, 12
        // empty, 13 error).
        loadDataLayout.setStatus(status);
        if ("at".equals(type)) {
            // Only "at" mode sets its own empty-state text.
            loadDataLayout.setEmptyText("尚无提到我动态");
        }
        // A no-op listener; setting it makes the layout clickable, so taps on it lead nowhere.
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Back closes the screen.
        finish();
    }

    @OnClick(R.id.tv_my)
    public void onMyClicked() {
        // isNotification goes false first, so any notification response still in flight is
        // ignored.
        isMy = true;
        isNotification = false;
        setLoadDataStatus(10);
        tvMy.setSelected(true);
        tvNotification.setSelected(false);
        // Switching back always restarts the mention feed at page 1 and reattaches its adapter.
        page = 1;
        commentRec.setAdapter(dynamicListAdapter);

        if ("at".equals(type)) {
            // As in setupViews, mentions are fetched only in "at" mode.
            presenter.getBubbleDynamicAtMe(page);
        }
        tvNumMy.setBackgroundResource(R.drawable.bg_circle_green);
        tvNumNotification.setBackgroundResource(R.drawable.bg_circle);
        tvNumMy.setTextColor(ContextCompat.getColor(this, R.color.color_invite_vertical_line));
        tvNumNotification.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    @OnClick(R.id.tv_notification)
    public void onNotificationClicked() {
        // Switches the shared list to notifications, restarting at page 1 and loading that page at
        // once.
        isMy = false;
        isNotification = true;
        setLoadDataStatus(10);
        tvMy.setSelected(false);
        tvNotification.setSelected(true);
        notificationPage = 1;
        commentRec.setAdapter(adapter);
        //加载通知
        presenter.getMessageList(notificationPage);

        // Badge colours swap so the green badge follows the active tab.
        tvNumMy.setBackgroundResource(R.drawable.bg_circle);
        tvNumNotification.setBackgroundResource(R.drawable.bg_circle_green);
        tvNumMy.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvNumNotification.setTextColor(ContextCompat.getColor(this, R.color.color_invite_vertical_line));
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls read the new extras rather than the original
        // launch ones.
        setIntent(intent);
        type = getIntent().getStringExtra("type");
        // A new launch restarts the mention feed at page 1.
        page = 1;
        if ("at".equals(type)) {
            presenter.getBubbleDynamicAtMe(page);
            llOther.setVisibility(View.VISIBLE);
            tvMy.setSelected(true);
        }
        tvNumMy.setBackgroundResource(R.drawable.bg_circle_green);
        tvNumNotification.setBackgroundResource(R.drawable.bg_circle);
        tvNumMy.setTextColor(ContextCompat.getColor(this, R.color.color_invite_vertical_line));
        tvNumNotification.setTextColor(ContextCompat.getColor(this, R.color.white));
        // The my tab is selected in every mode before a "notification" launch switches tabs.
        tvMy.setSelected(true);
        tvNotification.setSelected(false);
        if ("notification".equals(type)) {
            onNotificationClicked();
        }
        presenter.getDynamicNoticeNum();
        setLoadDataStatus(10);
        // Runs the full setup again, creating both adapters with new listeners and attaching them
        // to commentRec.
        initRecyclerView();
        initListener();
    }

}
