/*
 * Shows the comments of one item, either a bubble post or an article, video, album or paragraph,
 * chosen by the type extra, with paging and like controls. setupViews reads the extras and asks
 * the presenter for data; the presenter answers through the show* callbacks, which fill the
 * header, page the list and update like icons and counts. The main item's like state lives in
 * zanBubble, preZan and likedCount, while a comment row's like state is split between fields here
 * and the row click listener's own fields. EventBus events insert new comments, update reply
 * previews and sync row likes; registration happens in setupViews and is undone in onDestroy.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.bubble.BubbleCommentListPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleCommentListView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.BubbleCommentTopListItem;
import com.quick.readoflobster.bean.bubble.GetDriftResult;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleCommentListAdapter;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleCommentTopListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.BubbleZanEvent;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.event.CommentZanEvent;
import com.quick.readoflobster.ui.fragment.bubble.BubbleReplyFragment;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bubble mode puts a header view holding the post in front of the comment rows, so adapter
 * positions there are one more than data indexes; the other four types have no header.
 */
public class BubbleCommentListActivity extends BaseMvpActivity<BubbleCommentListPresenter> implements BubbleCommentListView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.article_title)
    AppBarLayout articleTitle;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.commentRec)
    RecyclerView commentRec;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_bubble_title)
    LinearLayout llBubbleTitle;

    /**
     * Page number of the comment list, starting at 1; load-more raises it before requesting, and a
     * failed later page lowers it again so the next attempt asks for the same page.
     */
    private int commentListPage = 1;
    /**
     * Id of the post or article whose comments are shown; it goes to the comment and like requests
     * and to the reply dialog.
     */
    private String bubbleId;
    /**
     * One of bubble, article, video, album or paragraph; any other value leaves both title areas
     * untouched and requests nothing.
     */
    private String type;
    private BubbleReplyFragment dialog;
    /**
     * Whether the main item is liked now; it picks like versus cancel on the bottom bar and flips
     * on each successful reply.
     */
    private boolean zanBubble;
    /**
     * Liked state the main item had when its count was loaded; with likedCount it gives the shown
     * count, e.g. preZan false and likedCount 10 shows 11 after a like and 10 again after
     * cancelling.
     */
    private boolean preZan;
    /**
     * Liked state of the comment row last clicked, read when its click sequence began; the comment
     * like callbacks use it to tell whether liked_count already includes this user's like.
     */
    private boolean preLiked;
    /**
     * Like count of the main item as loaded, from the intent extras or from the bubble detail; the
     * like callbacks show it plus or minus one but never change it.
     */
    private int likedCount;
    private GetDriftResult result;
    /**
     * Adapter of the header's inner list; it is created only in bubble mode, where
     * dealHeadViewData fills it with one item.
     */
    BubbleCommentTopListAdapter mAdapter;
    /**
     * Stays true until a CommentZanEvent updates any row; after that the repeat-click shortcut in
     * the row listener is skipped and every click re-reads the row's stored state.
     */
    private boolean otherNotChange=true;
    /**
     * Like icon and count views of the comment row last clicked; the comment like callbacks write
     * into these, so they are looked up before the request is sent.
     */
    private ImageView zanIv;
    private TextView zanTv;
    /**
     * Result of the last comment like or cancel reply; on a repeated click on the same row the
     * listener flips its stored state only when this is true, so a failed request is sent again
     * unchanged.
     */
    private boolean isSuccess;
    /**
     * Like count of the clicked comment row as read when its click sequence began.
     */
    private int liked_count;
    /**
     * Data object of the comment row last clicked; the callbacks update its count and liked flag,
     * and the listener compares it by reference to spot a repeated click on the same row.
     */
    private ListBean listBean;


    /**
     * Opens the screen with only an id and type; in the article-like types the counts and liked
     * flag then fall back to 0 and false, while bubble mode loads them from the detail request.
     * SINGLE_TOP lets an instance already at the top of the task receive the intent instead of a
     * new one being created.
     */
    public static void start(Context context, String id, String type) {
        Intent intent = new Intent(context, BubbleCommentListActivity.class);
        intent.putExtra("bubbleId", id);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Also passes the liked flag, comment count and like count; setupViews reads these three
     * extras only for the article, video, album and paragraph types.
     */
    public static void start(Context context, String id, String type,
                             boolean zan, int commentCount, int upCountCount) {
        Intent intent = new Intent(context, BubbleCommentListActivity.class);
        intent.putExtra("bubbleId", id);
        intent.putExtra("type", type);
        intent.putExtra("zan", zan);
        intent.putExtra("commentCount", commentCount);
        intent.putExtra("upCountCount", upCountCount);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Reads the extras, sets up the title area for the type and fires the first requests; the
     * comment adapter is built last by initRecyclerView.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Guarded so a second call does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bubbleId = getIntent().getStringExtra("bubbleId");
        type = getIntent().getStringExtra("type");
        // Bubble mode shows the author bar, hides the article app bar and fetches both the post
        // detail, which later fills the header, and the first comment page.
        if ("bubble".equals(type)) {
            llBubbleTitle.setVisibility(View.VISIBLE);
            articleTitle.setVisibility(View.GONE);
            presenter.getBubbleDetail(bubbleId);
            presenter.getBubbleCommentList(bubbleId, commentListPage);
        } else if ("article".equals(type) || "video".equals(type) || "album".equals(type) || "paragraph".equals(type)) {
            llBubbleTitle.setVisibility(View.GONE);
            articleTitle.setVisibility(View.VISIBLE);
            initToolbar(mToolbar, "评论");
            presenter.getArticleCommentList(bubbleId, commentListPage);
            int commentCount = getIntent().getIntExtra("commentCount", 0);
            likedCount = getIntent().getIntExtra("upCountCount", 0);
            zanBubble = getIntent().getBooleanExtra("zan", false);
            // Keep the starting liked state so the like callbacks can tell whether likedCount
            // already includes this user's like.
            preZan = zanBubble;
            if (zanBubble) {
                ivZan.setBackgroundResource(R.drawable.ic_comment_zan_red);
            } else {
                ivZan.setBackgroundResource(R.drawable.ic_comment_zan_black);
            }
            tvComment.setText("" + commentCount);
            tvZan.setText("" + likedCount);
        }
        // The code goes straight to LoadDataLayout; 11 is set once comments arrive and 13 when the
        // first page fails.
        setLoadDataStatus(10);
        initRecyclerView();
    }

    private BubbleCommentListAdapter bubbleCommentListAdapter;

    /**
     * Builds the comment adapter with load-more and row click handling, and in bubble mode adds
     * the header view.
     */
    private void initRecyclerView() {
        commentRec.setLayoutManager(new LinearLayoutManagerFixed(this));
        bubbleCommentListAdapter = new BubbleCommentListAdapter(new ArrayList<>(),this);
        // Load-more advances the page first and asks for it with the request matching the type;
        // showBubbleCommentList then appends the result or rolls the page back on failure.
        bubbleCommentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter
                .RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentListPage = commentListPage + 1;
                if ("bubble".equals(type)) {
                    presenter.getBubbleCommentList(bubbleId, commentListPage);
                } else if ("article".equals(type) || "video".equals(type) || "album".equals(type)
                        || "paragraph".equals(type)) {
                    presenter.getArticleCommentList(bubbleId, commentListPage);
                }
            }
        }, commentRec);
        commentRec.setAdapter(bubbleCommentListAdapter);
        // Child clicks inside a comment row; position is used as a data index, which is why the
        // like branch adds one for the bubble header before looking up views.
        bubbleCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter
                .OnItemChildClickListener() {
            // Like state of the row in this.position: it starts from preLiked when a new row is
            // clicked and flips after each reply the server accepted.
            private boolean liked=false;
            // Row whose like sequence is under way; -1 matches no row, so the first like click
            // takes the full path.
            public int  position = -1;
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // An image in the comment opens the viewer on that single resource at index 0.
                    case R.id.iv_pic:
                        ArrayList<String> mlists = new ArrayList<String>();
                        mlists.add(bubbleCommentListAdapter.getData().get(position).getDigest()
                                .getResource());
                        BubbleImageDetailActivity.start(BubbleCommentListActivity.this, mlists, 0);
                        break;
                    case R.id.video:
                        String cover = bubbleCommentListAdapter.getData().get(position).getDigest()
                                .getCover();
                        String resource = bubbleCommentListAdapter.getData().get(position)
                                .getDigest().getResource();
                        BubbleVideoActivity.start(BubbleCommentListActivity.this, resource, cover);
                        break;
                    // The _comment cases read the comment's reply preview from getReplys instead
                    // of the comment's own digest.
                    case R.id.video_comment:
                        String coverurl = bubbleCommentListAdapter.getData().get(position)
                                .getReplys().getDigest().getCover();
                        String url = bubbleCommentListAdapter.getData().get(position).getReplys()
                                .getDigest().getResource();
                        BubbleVideoActivity.start(BubbleCommentListActivity.this, url, coverurl);
                        break;
                    case R.id.iv_pic_comment:
                        ArrayList<String> lists = new ArrayList<String>();
                        lists.add(bubbleCommentListAdapter.getData().get(position).getReplys()
                                .getDigest().getResource());
                        BubbleImageDetailActivity.start(BubbleCommentListActivity.this, lists, 0);
                        break;
                    // Both the reply count and the reply button open the reply list for this
                    // comment, passing the whole row object along.
                    case R.id.tv_comment_num:
                    case R.id.tv_reply:
                        BubbleCommentReplyListActivity.start(BubbleCommentListActivity.this,
                                bubbleId,
                                bubbleCommentListAdapter.getData().get(position).getId(),
                                type, bubbleCommentListAdapter.getData().get(position));
                        break;
                    case R.id.iv_photo:
                        AtActivity.start(BubbleCommentListActivity.this,
                                bubbleCommentListAdapter.getData().get(position).getUser().getId()
                                , "designation");
                        break;
                    case R.id.iv_zan:
                        if ("bubble".equals(type)) {
                            // Row views sit one adapter position later because of the bubble
                            // header view.
                            zanIv = (ImageView) adapter.getViewByPosition(position + 1, R.id
                                    .iv_zan);
                            zanTv = (TextView) adapter.getViewByPosition(position + 1, R.id
                                    .tv_zan);
                            // Repeat click on the same row, same object, with no outside like
                            // event seen: flip the stored state only if the last reply succeeded,
                            // then send the opposite request. Example: row unliked with count 5;
                            // the first click sends a like and success shows 6; the next click
                            // flips liked to true and sends a cancel, whose success shows
                            // liked_count 5 again.
                            if (otherNotChange&&this.position==position&&listBean==bubbleCommentListAdapter
                                    .getData().get(position)){
                                if(isSuccess){
                                    liked=!liked;
                                }
                                if (liked) {
                                    presenter.bubbleCommentCancleZan(bubbleCommentListAdapter
                                            .getData().get(position).getId());
                                } else {
                                    presenter.bubbleCommentZan(bubbleCommentListAdapter.getData()
                                            .get(position).getId());
                                }
                                // Returns before this.position and liked are reset, so the
                                // sequence keeps its original snapshot of count and liked state.
                                return;
                            }
                            // New row or state changed elsewhere: snapshot the row object, its
                            // count and liked flag, and send the request opposite to the current
                            // flag.
                            listBean = bubbleCommentListAdapter.getData().get(position);
                            liked_count = bubbleCommentListAdapter.getData().get(position)
                                    .getLiked_count();
                            preLiked = bubbleCommentListAdapter.getData().get(position).isLiked();
                            if (preLiked) {
                                presenter.bubbleCommentCancleZan(bubbleCommentListAdapter.getData()
                                        .get(position).getId());
                            } else {
                                presenter.bubbleCommentZan(bubbleCommentListAdapter.getData().get
                                        (position).getId());
                            }
                            this.position =position;
                            liked=preLiked;
                            break;
                        } else {
                            // The four article-like types have no header, so the row views are
                            // found at the data index itself; the rest matches the bubble branch.
                            zanIv = (ImageView) adapter.getViewByPosition(position, R.id
                                    .iv_zan);
                            zanTv = (TextView) adapter.getViewByPosition(position, R.id
                                    .tv_zan);
                            if(otherNotChange&&this.position==position&&listBean==bubbleCommentListAdapter
                                    .getData().get(position)){
                                if(isSuccess){
                                    liked=!liked;
                                }
                                if (liked) {
                                    presenter.bubbleCommentCancleZan(bubbleCommentListAdapter
                                            .getData().get(position).getId());
                                } else {
                                    presenter.bubbleCommentZan(bubbleCommentListAdapter.getData()
                                            .get(position).getId());
                                }
                                return;
                            }
                            listBean = bubbleCommentListAdapter.getData().get(position);
                            liked_count = bubbleCommentListAdapter.getData().get(position)
                                    .getLiked_count();
                            preLiked = bubbleCommentListAdapter.getData().get(position).isLiked();
                            if (preLiked) {
                                presenter.bubbleCommentCancleZan(bubbleCommentListAdapter.getData()
                                        .get(position).getId());
                            } else {
                                presenter.bubbleCommentZan(bubbleCommentListAdapter.getData().get
                                        (position).getId());
                            }
                            this.position =position;
                            liked=preLiked;
                            break;
                        }
                }
            }
        });
        // Only bubble mode gets the header: an inflated layout whose own RecyclerView shows the
        // post through BubbleCommentTopListAdapter.
        if ("bubble".equals(type)) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(App.getContext())
                    .inflate(R.layout.activity_bubble_list_comment_head, null);
            RecyclerView recItem = inflate.findViewById(R.id.rec_img);
            recItem.setLayoutManager(new LinearLayoutManagerFixed(this));
            mAdapter = new BubbleCommentTopListAdapter(this,new ArrayList<>());
            recItem.setAdapter(mAdapter);
            bubbleCommentListAdapter.addHeaderView(inflate);
        }
    }

    @Override
    public void showBubbleDetail(GetDriftResult getDriftResult) {
        // The detail fills the author bar and counts, resets the liked flags from the server and,
        // in bubble mode, rebuilds the header.
        this.result = getDriftResult;
        GlideApp.with(this)
                .asBitmap()
                .load(getDriftResult.getUser().getPortrait())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPhoto);
        tvName.setText(getDriftResult.getUser().getNickname());
        tvTime.setText(getDriftResult.getTime());
        // Replaces any count set earlier, so preZan and likedCount again describe the same server
        // state.
        likedCount = getDriftResult.getLiked_count();
        tvZan.setText("" + likedCount);
        tvComment.setText("" + getDriftResult.getComment_count());
        if("bubble".equals(type)){
            dealHeadViewData(getDriftResult);
        }
        zanBubble=getDriftResult.isLiked();
        preZan=zanBubble;
        if (zanBubble){
            ivZan.setBackgroundResource(R.drawable.ic_comment_zan_red);
        }else {
            ivZan.setBackgroundResource(R.drawable.ic_comment_zan_black);
        }
    }

    /**
     * Wraps the detail in one header item whose first argument selects its layout: 8 for text, 7
     * for video, and for images the image count from 1 to 6, with any other count also using 6.
     * For example three images give 3 and ten images give 6.
     */
    private void dealHeadViewData(GetDriftResult result) {
        BubbleCommentTopListItem topListItem=null;
        if ("text".equals(result.getType())) {
            topListItem = new BubbleCommentTopListItem(8,result);
        } else if ("video".equals(result.getType())) {
            topListItem = new BubbleCommentTopListItem(7,result);
        } else if ("image".equals(result.getType())) {
            switch (result.getImages().size()) {
                case 1:
                    topListItem = new BubbleCommentTopListItem(1,result);
                    break;
                case 2:
                    topListItem = new BubbleCommentTopListItem(2,result);
                    break;
                case 3:
                    topListItem = new BubbleCommentTopListItem(3,result);
                    break;
                case 4:
                    topListItem = new BubbleCommentTopListItem(4,result);
                    break;
                case 5:
                    topListItem = new BubbleCommentTopListItem(5,result);
                    break;
                case 6:
                    topListItem = new BubbleCommentTopListItem(6,result);
                    break;
                default:
                    topListItem = new BubbleCommentTopListItem(6,result);
                    break;
            }
        }
        List<BubbleCommentTopListItem> mlists = new ArrayList<>();
        mlists.add(topListItem);
        mAdapter.setNewData(mlists);
        LinearLayoutManagerFixed linearLayoutManagerFixed = (LinearLayoutManagerFixed) commentRec
                .getLayoutManager();
        // Scrolls the comment list so adapter position 1, the first row after the header, is at
        // the top edge.
        linearLayoutManagerFixed.scrollToPositionWithOffset(1,0);
        linearLayoutManagerFixed.setStackFromEnd(false);
        // 设置监听
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Image views iv1 to iv6 open the post's full image list at indexes 0 to 5; the
                // topic label opens that topic's page by name and id.
                switch (view.getId()){
                    case R.id.iv1:
                        jump(adapter,position,0);
                        break;
                    case R.id.iv2:
                        jump(adapter,position,1);
                        break;
                    case R.id.iv3:
                        jump(adapter,position,2);
                        break;
                    case R.id.iv4:
                        jump(adapter,position,3);
                        break;
                    case R.id.iv5:
                        jump(adapter,position,4);
                        break;
                    case R.id.iv6:
                        jump(adapter,position,5);
                        break;
                    case R.id.tv_topic:
                        BubbleTopicActivity.start(BubbleCommentListActivity.this,mAdapter.getData().get(position).getListBean().getTopic().getName(),
                                mAdapter.getData().get(position).getListBean().getTopic().getId());
                        break;
                }
            }
        });
        // A tap on the header item opens the player only for layout 7, the code dealHeadViewData
        // gives video posts.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItemViewType(position)==7){
                    String resource = mAdapter.getItem(position).getListBean().getVideo().getResource();
                    String cover = mAdapter.getItem(position).getListBean().getVideo().getCover();
                    BubbleVideoActivity.start(BubbleCommentListActivity.this,resource,cover);
                }
            }
        });
    }

    /**
     * Collects every image resource of the post in order so the viewer can page through all of
     * them from index; e.g. a tap on iv3 of a four-image post opens four URLs at index 2.
     */
    private void jump(BaseQuickAdapter adapter,int position,int index){
        BubbleCommentTopListItem item = (BubbleCommentTopListItem) adapter.getItem(position);
        List<GetDriftResult.VideoBean> images = item.getListBean().getImages();
        ArrayList<String> lists = new ArrayList<String>();
        for (int i = 0; i < images.size(); i++) {
            lists.add(item.getListBean().getImages().get(i).getResource());
        }
        BubbleImageDetailActivity.start(BubbleCommentListActivity.this, lists, index);
    }

    /**
     * Handles each page for both bubble and article requests: a non-empty page replaces the data
     * on page 1 and is appended on later pages, then load-more is re-armed.
     */
    @Override
    public void showBubbleCommentList(BubbleCommentListResp bubbleCommentListResp) {
        if (bubbleCommentListResp.isSuccess()) {
            if (bubbleCommentListResp.getList() != null && bubbleCommentListResp
                    .getList().size() > 0) {
                setLoadDataStatus(11);
                if (commentListPage == 1) {
                    bubbleCommentListAdapter.setNewData(bubbleCommentListResp.getList());
                } else {
                    bubbleCommentListAdapter.addData(bubbleCommentListResp.getList());
                }
                bubbleCommentListAdapter.setEnableLoadMore(true);
                bubbleCommentListAdapter.loadMoreComplete();
            } else {
                bubbleCommentListAdapter.setEnableLoadMore(false);
                // An empty first page still clears the loading state and shows a full-size footer
                // with a no-comments message; onAddCommentEvent removes it when a first comment
                // arrives. An empty later page marks the end instead.
                if (commentListPage == 1) {
                    setLoadDataStatus(11);
                    View inflate = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
                    textView.setText("暂无评论");
                    inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                            .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    bubbleCommentListAdapter.setFooterView(inflate);
                } else {
                    bubbleCommentListAdapter.loadMoreEnd();
                }
            }
        } else if (commentListPage == 1) {
            // A failed first page has nothing to show, so the whole layout switches state.
            setLoadDataStatus(13);
        } else {
            // Undo the increment made by load-more so a retry asks for the same page.
            commentListPage = commentListPage - 1;
            bubbleCommentListAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_write_comment, R.id.iv_comment, R.id.iv_zan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_comment://评论
            case R.id.tv_write_comment:
                // The comment count shown is passed to the reply dialog; an empty label counts as
                // 0.
                int commentNum = 0;
                if (!TextUtils.isEmpty(tvComment.getText().toString())) {
                    commentNum = Integer.parseInt(tvComment.getText().toString());
                }
                dialog = BubbleReplyFragment.newInstance(bubbleId, type, commentNum);
                if (!dialog.isAdded()) {
                    dialog.show(getSupportFragmentManager(), "BubbleCommentListActivity");
                }
                break;
            case R.id.iv_zan://点赞
                // Bubble uses the bubble like calls and the four other types share the article
                // like calls; zanBubble chooses between like and cancel.
                if ("bubble".equals(type)) {
                    if (zanBubble) {
                        presenter.bubbleCancleZan(bubbleId);
                    } else {
                        presenter.bubbleZan(bubbleId);
                    }
                } else if ("article".equals(type)) {
                    if (zanBubble) {
                        presenter.articleCancleZan(bubbleId);
                    } else {
                        presenter.articleZan(bubbleId);
                    }
                } else if ("video".equals(type)) {
                    if (zanBubble) {
                        presenter.articleCancleZan(bubbleId);
                    } else {
                        presenter.articleZan(bubbleId);
                    }
                } else if ("album".equals(type)) {
                    if (zanBubble) {
                        presenter.articleCancleZan(bubbleId);
                    } else {
                        presenter.articleZan(bubbleId);
                    }
                } else if ("paragraph".equals(type)) {
                    if (zanBubble) {
                        presenter.articleCancleZan(bubbleId);
                    } else {
                        presenter.articleZan(bubbleId);
                    }
                }
                break;
        }
    }

    /**
     * On success the row icon turns red and the count comes from the snapshot: unchanged if the
     * row was liked when the sequence began, otherwise plus one. The row object is updated too, so
     * a rebind keeps the new state; on failure isSuccess is cleared so the next click repeats the
     * request.
     */
    @Override
    public void showBubbleCommentZan(BaseResult bubbleCommentTypeResult) {
        if (bubbleCommentTypeResult.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.ic_comment_zan_red_small);
            if (preLiked) {
                zanTv.setText("" + liked_count);
                listBean.setLiked_count(liked_count);
            } else {
                zanTv.setText("" + (liked_count + 1));
                listBean.setLiked_count(liked_count+1);
            }
            isSuccess=true;
            listBean.setLiked(true);
        } else {
            isSuccess=false;
            ToastUtil.warning(this, bubbleCommentTypeResult.getMsg()).show();
        }
    }

    /**
     * Counterpart of the like callback: the count drops by one only if the row was liked when the
     * sequence began, e.g. preLiked true and liked_count 8 shows 7, preLiked false shows 8.
     */
    @Override
    public void showBubbleCommentCancleZan(BaseResult bubbleCommentTypeResult) {
        if (bubbleCommentTypeResult.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.ic_comment_zan_gray);
            if (preLiked) {
                zanTv.setText("" + (liked_count - 1));
                listBean.setLiked_count(liked_count-1);
            } else {
                zanTv.setText("" + liked_count);
                listBean.setLiked_count(liked_count);
            }
            isSuccess=true;
            listBean.setLiked(false);
        } else {
            isSuccess=false;
            ToastUtil.warning(this, bubbleCommentTypeResult.getMsg()).show();
        }
    }

    /**
     * On success the shown count is likedCount if the item started liked, else likedCount plus
     * one; zanBubble flips, and a BubbleZanEvent with id, state and count is posted on EventBus.
     */
    @Override
    public void showBubbleZan(BaseResult bubbleCommentTypeResult) {
        if (bubbleCommentTypeResult.isSuccess()) {
            BubbleZanEvent bubbleZanEvent = new BubbleZanEvent();
            ivZan.setBackgroundResource(R.drawable.ic_comment_zan_red);
            if (preZan) {
                tvZan.setText("" + likedCount);
                bubbleZanEvent.setZanNum(likedCount);
            } else {
                tvZan.setText("" + (likedCount + 1));
                bubbleZanEvent.setZanNum(likedCount + 1);
            }
            zanBubble = !zanBubble;
            bubbleZanEvent.setZan(zanBubble);
            bubbleZanEvent.setId(bubbleId);
            EventBus.getDefault().post(bubbleZanEvent);

        } else {
            ToastUtil.warning(this, bubbleCommentTypeResult.getMsg()).show();
        }
    }

    /**
     * Cancel counterpart: with likedCount 10, preZan true shows 9 and preZan false shows 10;
     * zanBubble flips and the same kind of event is posted.
     */
    @Override
    public void showBubbleCancleZan(BaseResult bubbleCommentTypeResult) {
        if (bubbleCommentTypeResult.isSuccess()) {
            BubbleZanEvent bubbleZanEvent = new BubbleZanEvent();
            ivZan.setBackgroundResource(R.drawable.ic_comment_zan_black);
            if (preZan) {
                tvZan.setText("" + (likedCount - 1));
                bubbleZanEvent.setZanNum(likedCount - 1);
            } else {
                tvZan.setText("" + likedCount);
                bubbleZanEvent.setZanNum(likedCount);
            }
            zanBubble = !zanBubble;
            bubbleZanEvent.setZan(zanBubble);
            bubbleZanEvent.setId(bubbleId);
            EventBus.getDefault().post(bubbleZanEvent);

        } else {
            ToastUtil.warning(this, bubbleCommentTypeResult.getMsg()).show();
        }
    }

    //添加评论成功或者添加回复成功后 异步刷新评论数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(CommentAddEvent bubbleAddCommentEvent) {
        // A new top-level comment is inserted only for article and bubble events: it goes to index
        // 0, any footer such as the empty placeholder is removed, the label takes the event's
        // count and the list scrolls to the top.
        if ("comment".equals(bubbleAddCommentEvent.getCommentOrReply())) {
            if ("article".equals(bubbleAddCommentEvent.getType()) ||
                    "bubble".equals(bubbleAddCommentEvent.getType())) {
                List<ListBean> lists = bubbleCommentListAdapter.getData();
                if (lists != null && lists.size() > 0) {
                    bubbleCommentListAdapter.addData(0, bubbleAddCommentEvent.getListBean());
                } else {
                    // The list was empty, so the loading state is cleared before the first row
                    // appears.
                    setLoadDataStatus(11);
                    bubbleCommentListAdapter.addData(0, bubbleAddCommentEvent.getListBean());
                }
                bubbleCommentListAdapter.removeAllFooterView();
                tvComment.setText("" + bubbleAddCommentEvent.getCommentNun());
                commentRec.smoothScrollToPosition(0);
            }
        } else if ("reply".equals(bubbleAddCommentEvent.getCommentOrReply())) {
            // A new reply updates its parent comment, matched by id: the reply count comes from
            // the event and a reply preview is built from the event's comment object; only the
            // first match is changed.
            List<ListBean> data = bubbleCommentListAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getId().equals(bubbleAddCommentEvent.getId())) {
                    data.get(i).setReply_count(bubbleAddCommentEvent.getCommentNun());

                    ListBean.ReplysBean replysBean = new ListBean.ReplysBean();
                    ListBean.ReplysBean.UserBean userBean = new ListBean.ReplysBean.UserBean();
                    userBean.setId(bubbleAddCommentEvent.getListBean().getUser().getId());
                    userBean.setNickname(bubbleAddCommentEvent.getListBean().getUser()
                            .getNickname());
                    userBean.setPortrait(bubbleAddCommentEvent.getListBean().getUser()
                            .getPortrait());
                    replysBean.setUser(userBean);
                    replysBean.setFiles(bubbleAddCommentEvent.getListBean().getFiles());
                    replysBean.setContext(bubbleAddCommentEvent.getListBean().getContext());
                    // The preview id is an int, so the event's string id is parsed here.
                    replysBean.setId(Integer.parseInt(bubbleAddCommentEvent.getListBean().getId()));
                    replysBean.setTime(bubbleAddCommentEvent.getListBean().getTime());
                    // A digest with cover and resource is copied only when the files field is
                    // image or video.
                    if ("image".equals(bubbleAddCommentEvent.getListBean().getFiles()) ||
                            "video".equals(bubbleAddCommentEvent.getListBean().getFiles())) {
                        ListBean.ReplysBean.DigestBean digestBean = new ListBean.ReplysBean
                                .DigestBean();
                        digestBean.setCover(bubbleAddCommentEvent.getListBean().getDigest().getCover());
                        digestBean.setResource(bubbleAddCommentEvent.getListBean().getDigest().getResource());
                        replysBean.setDigest(digestBean);
                    }
                    data.get(i).setReplys(replysBean);
                    // Adapter positions include the bubble header, hence the plus one.
                    if ("bubble".equals(type)) {
                        bubbleCommentListAdapter.notifyItemChanged(i+1);
                    } else {
                        bubbleCommentListAdapter.notifyItemChanged(i);
                    }
                    return;
                }
            }

        }
    }

    //异步点赞
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void commentZanEvent(CommentZanEvent commentZanEvent) {
        // A like changed elsewhere: the matching row takes the event's state and count and is
        // redrawn, and otherNotChange is cleared so the next like click here reads that fresh
        // state.
        List<ListBean> data = bubbleCommentListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId().equals(commentZanEvent.getId())) {
                data.get(i).setLiked(commentZanEvent.isZan());
                data.get(i).setLiked_count(commentZanEvent.getZanNum());
                otherNotChange=false;
                // bubble mode has a header view in front of the comments
                bubbleCommentListAdapter.notifyItemChanged("bubble".equals(type) ? i + 1 : i);
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble_list_comment;
    }

    @Override
    protected BubbleCommentListPresenter createPresenter() {
        return new BubbleCommentListPresenter(this);
    }

    /**
     * Setting a click listener makes the layout clickable, so taps on it are consumed and do
     * nothing.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    /**
     * Drops the dialog reference and unregisters from EventBus; the isRegistered check matches the
     * guarded register in setupViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=dialog){
            dialog=null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
