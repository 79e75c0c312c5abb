/*
 * Shows an article's detail page. It requests the post by its code through the presenter, puts a
 * web-view header above a paged comment list, and drives a bottom bar for comment count, favorite,
 * share and article like. Presenter callbacks update the screen: a successful detail load builds
 * the header, bottom bar and comment paging, saves local read history, fetches the preference and
 * starts a 20-second read-reward timer, in that order. Comment likes keep their state in fields
 * shared by the row click handler and the two like callbacks. EventBus, registered in setupViews
 * and unregistered in onDestroy, delivers new comments and reply changes to the list.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.ArticleDetailPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.article.IArticleDetailView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.helper.BaseShareDialog;
import com.quick.readoflobster.ui.activity.search.SearchActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentReplyListActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleImageDetailActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleVideoActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleCommentListAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.fragment.bubble.BubbleReplyFragment;
import com.quick.readoflobster.utils.DateUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 图文详情
 */

public class ArticleDetailActivity extends BaseKinedStatusBarActivity<ArticleDetailPresenter>
        implements IArticleDetailView {

    private static final String TAG = "ArticleDetailActivity";

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    @BindView(R.id.recView)
    RecyclerView mRecView;

    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(R.id.iv_favor)
    ImageView mFavor;
    @BindView(R.id.ll_detail)
    LinearLayout mllDetail;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_zan)
    ImageView ivZan;

    /**
     * Key for the detail, preference, favor, share, share-profit and takeBack requests; the read
     * reward uses the loaded post's own code instead.
     */
    private String mCode;//详情编码
    /**
     * Optional second extra; the comment list, the reply screen and article like/unlike requests
     * are all keyed by it, so it is null when the one-argument start was used.
     */
    private String id;

    private ArticleDetailHeaderView mDetailHeaderView;//详情头部

    /**
     * Null until the detail request succeeds; share, comment, favor and the read timer check it
     * before use.
     */
    private PostData mPost;
    private String mTitle;

    private BubbleCommentListAdapter mAdapter;
    /**
     * Comment page for getCommentList; it starts at 1 and is incremented before each load-more
     * request, and onGetCommentSuccess uses page 1 to choose between replacing and appending.
     */
    private int mPage = 1;
    private List<ListBean> mDatas = new ArrayList<>();

    private BubbleReplyFragment dialog = null;
    /**
     * Set by initReadProfit and cleared only in onPause and onDestroy, so a null value is what
     * lets a new timer start.
     */
    private Subscription subscribe;//阅读计时

    /**
     * Becomes true when status 11 is applied, so the page-finish listener switches the loading
     * layout only the first time.
     */
    private boolean isWebViewFinish = false; //加载网页
    /**
     * Never reassigned in this class, so the same-item branch of the comment like handler depends
     * only on the clicked position.
     */
    private boolean otherNotChange = true;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity Context; this overload
     * leaves id null.
     */
    public static void start(Context context, String code) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        starter.putExtra("code", code);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public static void start(Context context, String code, String id) {
        Intent starter = new Intent(context, ArticleDetailActivity.class);
        starter.putExtra("code", code);
        starter.putExtra("id", id);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Registers for EventBus, reads the extras, shows loading status 10 and requests the detail;
     * the adapter starts empty, and its header and comment loading wait for
     * onGetArticleDetailSuccess.
     */
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        Log.e(TAG, "onCreate ");
        //注册事件分发
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        mCode = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");
        initToolbar(mToolbar, "");
        setLoadDataStatus(10);

        presenter.getArticleDetail(mCode);
        initScrollViewListener();

        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setNestedScrollingEnabled(false);
        mAdapter = new BubbleCommentListAdapter(mDatas, this);
        mRecView.setAdapter(mAdapter);
    }


    /**
     * Result of the last comment like or unlike request; the click handler flips its remembered
     * state only after a success, so a failed request is sent again unchanged on the next tap.
     */
    private boolean isSuccess;
    /**
     * Views of the last tapped comment's like icon and count, written by the like callbacks.
     */
    private TextView zanTv;
    private ImageView zanIv;
    /**
     * Like count and liked flag (preLiked) are snapshotted from the comment on its first tap; both
     * callbacks compute the shown count from this snapshot, so repeated toggles never drift.
     */
    private int liked_count;
    private ListBean listBean;
    private boolean preLiked;

    /**
     * Every row action requires login; otherwise the login screen opens instead.
     */
    private void intRecListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // State of the anonymous handler: the comment position last handled by the like branch
            // (-1 before any tap) and the like state it believes that comment has.
            public int position = -1;
            private boolean liked = false;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                if (AppContext.isUserLogedin()) {
                    switch (view.getId()) {
                        case R.id.tv_comment_num://点击展开评论
                        case R.id.tv_reply:
                            // Opens the reply list keyed by the article id and the comment's id,
                            // passing the comment itself along.
                            BubbleCommentReplyListActivity.start(ArticleDetailActivity.this, id,
                                    mAdapter.getData().get(position).getId(), "article",
                                    mAdapter.getData().get(position));
                            break;
                        case R.id.iv_photo:
                            AtActivity.start(ArticleDetailActivity.this, mAdapter.getData().get(position).getUser().getId(), "designation");
                            break;
                        case R.id.iv_pic: //图片
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mAdapter.getData().get(position).getDigest().getResource());
                            BubbleImageDetailActivity.start(ArticleDetailActivity.this, list, 0);
                            break;
                        case R.id.video: //视频
                            String cover = mAdapter.getData().get(position).getDigest().getCover();
                            String video_url = mAdapter.getData().get(position).getDigest().getResource();
                            BubbleVideoActivity.start(ArticleDetailActivity.this, video_url, cover);
                            break;
                        case R.id.iv_pic_comment: //评论图片
                            ArrayList<String> list2 = new ArrayList<>();
                            list2.add(mAdapter.getData().get(position).getReplys().getDigest().getResource());
                            BubbleImageDetailActivity.start(ArticleDetailActivity.this, list2, 0);
                            break;
                        case R.id.video_comment: //评论视频
                            String cover1 = mAdapter.getData().get(position).getReplys().getDigest().getCover();
                            String video_url1 = mAdapter.getData().get(position).getReplys().getDigest().getResource();
                            BubbleVideoActivity.start(ArticleDetailActivity.this, video_url1, cover1);
                            break;
                        case R.id.iv_zan://点赞
                            if (!AppContext.isUserLogedin()) {
                                LoginNewActivity.start(ArticleDetailActivity.this);
                                return;
                            }
                            // position + 1 skips the header view added in initHeaderView, because
                            // getViewByPosition counts the header while getData does not.
                            zanIv = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_zan);
                            zanTv = (TextView) adapter.getViewByPosition(position + 1, R.id.tv_zan);
                            // Repeat tap on the same comment: after a success, liked flips and the
                            // opposite request is sent. Example: not liked, 5 likes; first tap
                            // sends like with liked=false and success shows 6; second tap flips
                            // liked to true and sends cancel, showing 5; if that cancel failed, a
                            // third tap sends cancel again.
                            if (otherNotChange && this.position == position) {
                                if (isSuccess)
                                    liked = !liked;
                                if (liked) {
                                    presenter.bubbleCommentCancleZan(mAdapter.getData().get(position).getId());
                                } else {
                                    presenter.bubbleCommentZan(mAdapter.getData().get(position).getId());
                                }
                                return;
                            }
                            // First tap on this comment, or on a different one: snapshot it and
                            // send the request opposite to its current liked flag.
                            listBean = mAdapter.getData().get(position);
                            liked_count = mAdapter.getData().get(position).getLiked_count();
                            preLiked = mAdapter.getData().get(position).isLiked();
                            if (preLiked) {
                                presenter.bubbleCommentCancleZan(mAdapter.getData().get(position).getId());
                            } else {
                                presenter.bubbleCommentZan(mAdapter.getData().get(position).getId());
                            }
                            this.position = position;
                            liked = preLiked;
                            break;

                        default:
                            break;
                    }
                } else {
                    LoginNewActivity.start(ArticleDetailActivity.this);
                }

            }
        });
    }


    /**
     * The header is added first so it is in place before comments load and before the
     * header-offset positions are used; the read timer starts only for logged-in users.
     */
    @Override
    public void onGetArticleDetailSuccess(PostData data) {
        mTitle = data.getPost().getTitle();
        mPost = data;
        data.getPost().getType();

        initHeaderView(data);

        initBottomBarData(data);
        initCommentData();
        saveReadHistory();
        initReportInfo();
        if (AppContext.isUserLogedin())
            initReadProfit();
    }

    /**
     * One-shot 20-second timer that requests the read reward for the loaded post's code, doing
     * nothing if the detail has not arrived by then. onResume usually starts it before the detail
     * returns, and the null check keeps the later call from adding a second timer. onPause cancels
     * and nulls it, so leaving before 20 s drops the request and returning restarts the full wait.
     */
    private void initReadProfit() {

        if (subscribe == null) {
            subscribe = Observable.timer(20000L, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (mPost != null) {
                                if (!TextUtils.isEmpty(mPost.getCode())) {
                                    presenter.getReadProfit(mPost.getCode());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * The preference lookup is made only for logged-in users.
     */
    private void initReportInfo() {
        if (AppContext.isUserLogedin()) {
            presenter.getPreference(mCode);
        }
    }


    /**
     * The header is built only once, from the first PostData, but its listeners, its place in the
     * adapter and the JavaScript interface are attached on every call.
     */
    private void initHeaderView(PostData data) {
        if (mDetailHeaderView == null) {
            mDetailHeaderView = new ArticleDetailHeaderView(this, data);

        }
        mDetailHeaderView.setOnPageFinishListener(new ArticleDetailHeaderView.OnPageFinishListener() {
            @Override
            public void onFinish() {
                // Only the first page finish moves the loading layout to status 11; later finishes
                // are ignored.
                if (!isWebViewFinish)
                    setLoadDataStatus(11);
            }
        });

        mDetailHeaderView.setOnItemClickListener(new ArticleDetailHeaderView.OnItemClickListener() {
            @Override
            public void click(String type, String codeStr, String title) {

                // Related content opens by type; each known type finishes this page before
                // starting the target, and unknown types do nothing.
                switch (type) {
                    case "text_image":

                        finish();
                        ArticleDetailActivity.start(ArticleDetailActivity.this, codeStr, title);
                        break;
                    case "fragment":
                        finish();
                        FragmentDetailActivity.start(ArticleDetailActivity.this, codeStr, title);
                        break;
                    case "albums":
                        finish();
                        AlbumDetailActivity.start(ArticleDetailActivity.this, codeStr);
                        break;
                    case "video":
                        finish();
                        VideoDetailActivity.start(ArticleDetailActivity.this, codeStr, title);
                        break;
                    case "ext_links":
                        finish();
                        TripartiteChannelWebViewActivity.start(ArticleDetailActivity.this, codeStr);
                        break;

                    default:

                        break;
                }
            }
        });

        // Keeps the header shown even while the comment list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderView(mDetailHeaderView);
        // Page scripts reach AndroidtoJs methods through the global name bridge.
        mDetailHeaderView.mWebView.addJavascriptInterface(new AndroidtoJs(), "bridge");
    }

    @SuppressLint("SetTextI18n")
    private void initBottomBarData(PostData data) {
        if (data != null) {
            Post post = data.getPost();
            if (post != null) {
                if (post.getComment_count() > 0) {
                    mCommentCount.setText("" + post.getComment_count());
                    mCommentCount.setVisibility(View.VISIBLE);
                } else {
                    mCommentCount.setVisibility(View.GONE);
                }
            }
            if (data.isCollection())
                mFavor.setImageResource(R.drawable.ic_favor_pressed);

            if (data.isUp()){
                ivZan.setImageResource(R.drawable.recommended_new_ic_goodh);
                articleZan = true;
            }else {
                ivZan.setImageResource(R.drawable.video_new_ic_good);
                articleZan = false;
            }
        }
    }


    /**
     * Load-more asks for the next page for the article id, while loadCommentData sends the first
     * request with the current page.
     */
    private void initCommentData() {
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                presenter.getCommentList(id, mPage);
            }
        }, mRecView);
        intRecListener();
        loadCommentData();
    }

    private void loadCommentData() {
        presenter.getCommentList(id, mPage);
    }


    private boolean articleZan = false;

    /**
     * A non-empty page 1 replaces the list and later pages append, with load-more kept enabled. An
     * empty page 1 disables loading and shows a full-size no-comments footer, an empty later page
     * ends load-more, and a failed response shows a retry-message footer.
     */
    @Override
    public void onGetCommentSuccess(BubbleCommentListResp data) {
        if (data.isSuccess()) {
            //判断数据
            if (data.getList() != null && data.getList().size() > 0) {
                if (mPage == 1) {
                    mAdapter.setNewData(data.getList());
                } else {
                    mAdapter.addData(data.getList());
                }
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setEnableLoadMore(false);
                if (mPage == 1) {
                    View notify = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView tvNotify = (TextView) notify.findViewById(R.id.tv_desc);
                    tvNotify.setText("暂无评论");
                    notify.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdapter.setFooterView(notify);
                } else {
                    mAdapter.loadMoreEnd();
                }

            }
        } else {
            mAdapter.setEnableLoadMore(false);
            View notify = View.inflate(this, R.layout.footer_notmore_view, null);
            TextView tvNotify = (TextView) notify.findViewById(R.id.tv_desc);
            tvNotify.setText("获取评论失败,请重试");
            notify.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setFooterView(notify);
            mAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.tv_write_comment, R.id.fl_comment, R.id.iv_favor, R.id.iv_share,R.id.iv_zan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_write_comment://写评论
                comment();
                break;
            // Position 1 is the first comment, since position 0 is the header.
            case R.id.fl_comment://去评论列表
                if (AppContext.isUserLogedin())
                    mRecView.smoothScrollToPosition(1);
                else
                    LoginNewActivity.start(this);
                break;
            case R.id.iv_favor://收藏
                favor();
                break;
            case R.id.iv_share://分享
                if (AppContext.isUserLogedin()) {
                    if (mPost == null) {
                        ToastUtil.warning(this, "请稍候再试").show();
                    } else {
                        // Shares mCode as a webpage with the loaded title, thumbnail and
                        // collection flag; the dialog is skipped if the activity is already
                        // destroyed.
                        BaseShareDialog dialog = new BaseShareDialog(this, mCode, "webpage", mPost.getPost().getTitle(), mPost.getThumb(), mPost.isCollection());
                        if (!isDestroyed()) {
                            dialog.show();
                        }
                    }
                } else
                    LoginNewActivity.start(this);
                break;

            case R.id.iv_zan:
                // articleZan chooses between cancel and like; it changes only when the server
                // confirms, so a failed request leaves the button as it was.
                if (articleZan){
                    presenter.aritcleCancelZan(""+id);
                }else{
                    presenter.aritcleZan(""+id);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 评论
     */

    private void comment() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }

        // The current count is read back from the badge text, an empty badge counting as 0, and
        // handed to the reply sheet.
        int num = TextUtils.isEmpty(mCommentCount.getText().toString()) ? 0 : Integer.parseInt(mCommentCount.getText().toString());
        if (mPost == null) {
            ToastUtil.normal(this, "请稍候再试").show();
        } else {
            // The reply sheet is bound to the numeric post id rather than mCode or id.
            dialog = BubbleReplyFragment.newInstance(mPost.getPost().getId() + "", "article", num);
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "ArticleDetailActivity");
            }
        }
    }

    /**
     * Tapping when the post is already collected only shows a toast; with no post loaded nothing
     * happens.
     */
    private void favor() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        if (mPost != null) {
            if (mPost.isCollection()) {
                ToastUtil.info(this, "您已经收藏过", true).show();
                return;
            } else {
                presenter.startFavor(mCode, mPost.getPost().getTitle());
            }
        }
    }

    /**
     * On success the loaded post is marked collected, so favor() answers later taps with the
     * already-collected toast.
     */
    @Override
    public void onStartFavorSuccess(BaseResult result) {
        if (result.isSuccess()) {
            mPost.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ToastUtil.success(this, "收藏成功", true).show();
        } else
            ToastUtil.warning(this, "收藏失败，请稍后再试", true).show();
    }

    /**
     * Updates only the passed PostComment model, adding one to its up count; a profit result type
     * also shows the reward amount.
     */
    @Override
    public void onStartLikeSuccess(BaseResult result, int position, PostComment root) {
        if (result.isSuccess()) {
            root.setUp(true);
            root.setUp_count(root.getUp_count() + 1);
            if ("profit".equals(result.getType())) {
                ToastUtil.profit(this, result.getNum(), "点赞奖励").show();
            }
        } else {
            ToastUtil.error(this, "点赞失败，请稍后再试", true).show();
        }
    }

    /**
     * Reward for sharing, requested from onRestart.
     */
    @Override
    public void showProfit(ProfitResult result) {
        if (result.isSuccess()) {
            ToastUtil.profit(this, result.getProfit(), result.getMsg()).show();
        }
    }

    /**
     * Reward for reading, requested when the read timer fires.
     */
    @Override
    public void showReadProfit(ProfitResult result) {
        if (result.isSuccess()) {
            ToastUtil.profit(this, result.getProfit(), result.getMsg()).show();
        }
    }

    /**
     * Shows the liked icon and computes the count from the snapshot: if the comment was already
     * liked when snapshotted, the like restores the original count, otherwise it adds one.
     * Example: snapshot 5 not liked shows 6; snapshot 8 liked, after a cancel showed 7, shows 8
     * again.
     */
    @Override
    public void showBubbleCommentZan(BaseResult result) {
        if (result.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.ic_comment_zan_red_small);
            if (preLiked) {
                zanTv.setText(liked_count + "");
                listBean.setLiked_count(liked_count);
            } else {
                zanTv.setText((liked_count + 1) + "");
                listBean.setLiked_count(liked_count + 1);
            }
            isSuccess = true;
            listBean.setLiked(true);
        } else {
            isSuccess = false;
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }

    /**
     * Mirror of the like callback: snapshot 8 liked shows 7; snapshot 5 not liked, after a like
     * showed 6, shows 5. A failure clears isSuccess so the click handler resends instead of
     * flipping.
     */
    @Override
    public void showBubbleCommentCancleZan(BaseResult result) {
        if (result.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.ic_comment_zan_gray);
            if (preLiked) {
                zanTv.setText((liked_count - 1) + "");
                listBean.setLiked_count(liked_count - 1);
            } else {
                zanTv.setText(liked_count + "");
                listBean.setLiked_count(liked_count);
            }

            isSuccess = true;
            listBean.setLiked(false);
        } else {
            isSuccess = false;
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }



    /**
     * Like state changes only when the server confirms.
     */
    @Override
    public void showArticleZan(BaseResult result) {
        if (result.isSuccess()) {
            ivZan.setImageResource(R.drawable.recommended_new_ic_goodh);
            articleZan = true;
        } else {
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }

    @Override
    public void showArticleCancelZan(BaseResult result) {
        if (result.isSuccess()) {
            ivZan.setImageResource(R.drawable.video_new_ic_good);
            articleZan = false;
        } else {
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }


    /**
     * Clearing first keeps a repeated call from duplicating the share item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    /**
     * Returns false after handling share, including the login redirect.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.icon_share) {
            if (!AppContext.isUserLogedin()) {
                LoginNewActivity.start(this);
                return false;
            }

            if (mPost == null) {
                ToastUtil.warning(this, "请稍候再试").show();
            } else {
                BaseShareDialog dialog = new BaseShareDialog(this, mCode, "webpage", mPost.getPost().getTitle(), mPost.getThumb(), mPost.isCollection());
                dialog.show();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Status 11 also marks the web page as finished; other values pass straight to the layout.
     */
    private void setLoadDataStatus(int status) {
        if (status == 11)
            isWebViewFinish = true;

        loadDataLayout.setStatus(status);
    }

    /**
     * 滚动时切换标题
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initScrollViewListener() {
        mRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // totalDy sums every vertical delta since the listener was added, tracking the
                // scroll offset; past 400 px the toolbar shows the article title, otherwise the
                // fixed app title. Example: down 300 then 200 gives 500 and the article title;
                // back up 150 gives 350 and the app title again.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManagerFixed) {
                    totalDy = totalDy + dy;
                    if (totalDy > 400) {
                        mToolbarTitle.setText(mTitle);
                    } else {
                        mToolbarTitle.setText("龙虾阅读");
                    }
                }
            }
        });
    }

    /**
     * Js调用Android
     */
    public class AndroidtoJs {

        /**
         * 处理详情页标签搜索
         *
         * @param tag 标签
         */
        @JavascriptInterface
        public void goSearch(final String tag) {
            // WebView calls JavaScript interface methods off the main thread, so the search screen
            // is started through runOnUiThread.
            ArticleDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SearchActivity.start(ArticleDetailActivity.this, tag);
                }
            });
        }
    }


    /**
     * 保存阅读记录
     */
    private void saveReadHistory() {
        // Needs mPost and mTitle, so it runs only after onGetArticleDetailSuccess has assigned
        // them; the visit time is stored to the minute.
        PostUserHistory entity = new PostUserHistory();
        entity.setPost((long) mPost.getPost().getId());
        entity.setCode(mCode);
        entity.setTitle(mTitle);
        entity.setThumb(mPost.getThumb());
        entity.setType(mPost.getPost().getType());
        entity.setCreate_time_str(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
        //使用本地数据库
        if (dbHelper != null) {
            if (dbHelper.isExistReadHistoryData(entity)) {
                dbHelper.isFullData();
                dbHelper.insertReadHistory(entity);
            }
        }
    }

    /**
     * Pauses the header and cancels any pending read timer, nulling it so onResume can start a
     * fresh one.
     */
    @Override
    protected void onPause() {
        Log.e(TAG, "onPause ");

        if (mDetailHeaderView != null)
            mDetailHeaderView.onPause();

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        super.onPause();
    }

    /**
     * Each time the page becomes visible a logged-in user gets a new 20-second read timer, unless
     * one is already held.
     */
    @Override
    protected void onResume() {
        Log.e(TAG, "onResume ");

        if (mDetailHeaderView != null)
            mDetailHeaderView.onResume();

        if (AppContext.isUserLogedin())
            initReadProfit();
        super.onResume();
    }

    /**
     * Tears down the header, sends takeBack with the detail code, cancels the timer and
     * unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        Log.e(TAG, "onDestroy ");
        if (mDetailHeaderView != null) {
            mDetailHeaderView.onDestroy();
            mDetailHeaderView = null;
        }
        if (dialog != null) {
            dialog = null;
        }

        isWebViewFinish = false;

        presenter.takeBack(mCode);

        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        Log.e(TAG, "onRestart ");
        super.onRestart();
        //获取收益
        if (BaseShareDialog.clickShare) {
            //获取收益
            if (!TextUtils.isEmpty(mCode))
                presenter.getProfit(mCode);
        }
        // Reset either way, so a later restart does not repeat the request unless the flag is set
        // again.
        BaseShareDialog.clickShare = false;

    }

    @Override
    protected ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter(this);
    }

    /**
     * 评论新增或回复变化
     *
     * @param event 评论事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentAddEvent event) {
        // New comments on articles and reply changes are handled here. The badge takes the count carried by the
        // event rather than adding one to the current value.
        if ("comment".equals(event.getCommentOrReply()) || "reply".equals(event.getCommentOrReply())) {
            // A new article comment: the comment goes in at index 0 whether or not the list had
            // data, and the list scrolls to position 1, the first item after the header.
            if ("comment".equals(event.getCommentOrReply()) && "article".equals(event.getType())) {
                mCommentCount.setText(event.getCommentNun() + "");
                mCommentCount.setVisibility(View.VISIBLE);
                List<ListBean> list = mAdapter.getData();
                if (list != null && list.size() > 0) {
                    mAdapter.addData(0, event.getListBean());
                } else {//无数据时
                    mAdapter.addData(0, event.getListBean());
                }
                mRecView.smoothScrollToPosition(1);
            } else if ("reply".equals(event.getCommentOrReply())){//回复改变

                // Reply change: every comment whose id equals the event id gets the new reply
                // count and a reply preview built from the event's ListBean, and its row is
                // refreshed at the data index plus the header count.
                List<ListBean> list1 = mAdapter.getData();
                for (int i = 0; i < list1.size(); i++) {
                    if (list1.get(i).getId().equals(event.getId())) {
                        list1.get(i).setReply_count(event.getCommentNun());
                        ListBean.ReplysBean replysBean = new ListBean.ReplysBean();
                        ListBean.ReplysBean.UserBean userBean = new ListBean.ReplysBean.UserBean();
                        userBean.setId(event.getListBean().getUser().getId());
                        userBean.setNickname(event.getListBean().getUser().getNickname());
                        userBean.setPortrait(event.getListBean().getUser().getPortrait());

                        replysBean.setUser(userBean);
                        replysBean.setFiles(event.getListBean().getFiles());
                        replysBean.setContext(event.getListBean().getContext());
                        // Reply ids are parsed as int; a non-numeric id throws
                        // NumberFormatException.
                        replysBean.setId(Integer.parseInt(event.getListBean().getId()));
                        replysBean.setTime(event.getListBean().getTime());

                        // A digest with cover and resource is attached only for image or video
                        // files, matching the iv_pic_comment and video_comment clicks that read
                        // it.
                        if ("image".equals(event.getListBean().getFiles()) || "video".equals(event.getListBean().getFiles())) {
                            ListBean.ReplysBean.DigestBean mDigest = new ListBean.ReplysBean.DigestBean();
                            mDigest.setCover(event.getListBean().getDigest().getCover());//视频封面
                            mDigest.setResource(event.getListBean().getDigest().getResource());//图片或视频地址
                            replysBean.setDigest(mDigest);
                        }
                        list1.get(i).setReplys(replysBean);
                        mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }

}
