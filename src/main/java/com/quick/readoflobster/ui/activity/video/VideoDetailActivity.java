/*
 * Shows one video post: it plays the video, fills a header and a bottom bar, and lists the post's
 * comments under them with paged loading. setupViews reads the code and id extras, wires the
 * comment adapter and asks the presenter for the detail. onGetVideoDetailSuccess fills the views,
 * requests comment page one, schedules a read-history write and arms a playback timer that later
 * asks for a read reward. Presenter results come back through the IVideoDetailView callbacks, and
 * EventBus comment events insert new comments or refresh reply previews. The like fields
 * (listBean, liked_count, preLiked, zanIv, zanTv, isSuccess) are shared between the row click
 * handler and the like-result callbacks.
 */
package com.quick.readoflobster.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.video.VideoDetailPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.video.IVideoDetailView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.helper.BaseShareDialog;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentReplyListActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleImageDetailActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleVideoActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleCommentListAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.fragment.bubble.BubbleReplyFragment;
import com.quick.readoflobster.utils.DateUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.KeyMapDialog;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.VideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class VideoDetailActivity extends BaseKinedStatusBarActivity<VideoDetailPresenter> implements IVideoDetailView {
    /**
     * Comment row whose like is in flight; set by the click handler and updated by
     * showBubbleCommentZan and showBubbleCommentCancleZan.
     */
    private ListBean listBean;
    private KeyMapDialog mKeyMapDialog;
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.videoPlayer)
    VideoPlayer mVideoPlayer;
    @BindView(R.id.iv_favor)
    ImageView mFavor;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    /**
     * Starts as the intent's code and is replaced by the code of the loaded detail; used for
     * favoring, sharing, profit requests and takeBack.
     */
    private String mCode;
    /**
     * Null until the detail arrives; the click paths that need it check for null and show a wait
     * toast instead.
     */
    private PostData mPost;
    private VideoDetailHeaderView mDetailHeaderView;
    private BubbleCommentListAdapter mAdapter;
    private List<ListBean> mDatas = new ArrayList<>();
    /**
     * 1-based comment page; load-more increments it before each request, and onGetCommentSuccess
     * uses it to choose between replacing and appending.
     */
    private int mPage = 1;
    /**
     * Comment-thread id from the intent; it is null when the one-argument start was used and is
     * passed on to getCommentList and the reply screen as is.
     */
    private String id;
    /**
     * Stays true in this code, so the like handler's branch depends only on whether the tapped row
     * repeats the previous one.
     */
    private boolean otherNotChange = true;

    /**
     * Starts the screen with only a post code, so getStringExtra("id") later returns null;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context launch it.
     */
    public static void start(Context context, String code) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("code", code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Also passes the comment-thread id; the header's related-post links reopen this screen
     * through this overload.
     */
    public static void start(Context context, String code, String id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The guard avoids a second register call, which greenrobot EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCode = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setAdapter(mAdapter = new BubbleCommentListAdapter(mDatas, this));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so the response, seeing mPage above 1,
                // appends rather than replaces.
                mPage++;
                presenter.getCommentList(id, mPage);
            }
        }, mRecView);
        initListenr();
        // Only the detail is requested here; comments are fetched after it succeeds.
        presenter.getVideoDetail(mCode);
    }
    /**
     * Row child clicks all require a logged-in user; otherwise the login screen opens and nothing
     * else happens.
     */
    private void initListenr() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Remember the last row a like request was sent for and the like state assumed for it,
            // so repeated taps on that row alternate between like and unlike.
            public int position = -1;
            private boolean liked = false;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppContext.isUserLogedin()) {
                    switch (view.getId()) {
                        case R.id.iv_zan:// 点赞
                            // Adds one to the data index because the header view from
                            // initHeaderView takes adapter position 0.
                            zanIv = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_zan);
                            zanTv = (TextView) adapter.getViewByPosition(position + 1, R.id.tv_zan);
                            //防止点的太快
                            if ((!otherNotChange) || (this.position != position)) {
                                // First tap on a row, or a tap on a different row: snapshot the
                                // row, its count and its server like state, then send unlike if it
                                // was liked, otherwise like. Example: count 5, not liked, sends a
                                // like, and success shows 6.
                                listBean = mAdapter.getData().get(position);
                                liked_count = mAdapter.getData().get(position).getLiked_count();
                                preLiked = mAdapter.getData().get(position).isLiked();
                                if (preLiked) {//点过赞
                                    presenter.bubbleCommentCancleZan(mAdapter.getData().get(position).getId()); //取消点赞
                                } else {
                                    presenter.bubbleCommentZan(mAdapter.getData().get(position).getId()); //点赞
                                }
                                this.position = position;
                                liked = preLiked;
                            } else {
                                // Repeated tap on the same row flips the assumed state only if the
                                // previous request succeeded, so after a failure the same request
                                // is sent again. The preLiked and liked_count snapshot from the
                                // first tap is kept, so the callbacks still count relative to the
                                // original value.
                                if (isSuccess) {
                                    liked = !liked;
                                }
                                if (liked) {
                                    presenter.bubbleCommentCancleZan(mAdapter.getData().get(position).getId()); //取消点赞
                                } else {
                                    presenter.bubbleCommentZan(mAdapter.getData().get(position).getId()); //点赞
                                }
                            }
                            break;
                        case R.id.iv_pic_comment:
                            ArrayList<String> list = new ArrayList<>();
                            // Opens the row's reply-preview image as a one-item gallery starting
                            // at index 0.
                            list.add(mAdapter.getData().get(position).getReplys().getDigest().getResource());
                            BubbleImageDetailActivity.start(VideoDetailActivity.this, list, 0);
                            break;
                        case R.id.video_comment:
                            // Plays the reply preview's video with its cover image.
                            String replys_cover = mAdapter.getData().get(position).getReplys().getDigest().getCover();
                            String replys_reso = mAdapter.getData().get(position).getReplys().getDigest().getResource();
                            BubbleVideoActivity.start(VideoDetailActivity.this, replys_reso, replys_cover);
                            break;
                        case R.id.iv_pic:
                            ArrayList<String> images = new ArrayList<>();
                            // The row's own image, not its reply preview.
                            images.add(mAdapter.getData().get(position).getDigest().getResource());
                            BubbleImageDetailActivity.start(VideoDetailActivity.this, images, 0);
                            break;
                        case R.id.video:
                            String cover = mAdapter.getData().get(position).getDigest().getCover();
                            String reso = mAdapter.getData().get(position).getDigest().getResource();
                            BubbleVideoActivity.start(VideoDetailActivity.this, reso, cover);
                            break;
                        case R.id.tv_reply:
                        case R.id.tv_comment_num:
                            // Passes the thread id, the comment id, the literal "article" and the
                            // whole row to the reply list.
                            BubbleCommentReplyListActivity.start(VideoDetailActivity.this, id, mAdapter.getData().get(position).getId(), "article", mAdapter.getData().get(position));
                            break;
                        case R.id.iv_photo:
                            // Tapping the avatar opens the commenter's user id with the
                            // "designation" argument.
                            AtActivity.start(VideoDetailActivity.this, mAdapter.getData().get(position).getUser().getId(), "designation");
                            break;
                        default:
                            break;
                    }
                } else {
                    LoginNewActivity.start(VideoDetailActivity.this);
                }
            }
        });
    }
    /**
     * Outcome of the latest like or unlike result; the click handler reads it on a repeated tap of
     * the same row.
     */
    private boolean isSuccess;
    @Override
    public void onGetVideoDetailSuccess(PostData data) {
        // Runs first because the header, the share dialog, history and the reward timer all read
        // mPost and mCode.
        initBaseData(data);
        initBottomBarData(data);
        initVideo(data);
        initHeaderView(data);
        // Comments are requested only after the header has been attached, so it stays at adapter
        // position 0 above them.
        presenter.getCommentList(id, mPage);
        addReadHistory();
        getReadProfit();
    }

    /**
     * Installs the player listener: on play, and only for a logged-in user, one 20-second timer
     * starts and then asks for the read reward. After it fires the field stays set, so further
     * plays do not request again until onPause or onDestroy clears it.
     */
    private void getReadProfit() {
        mVideoPlayer.setOnStateListener(new VideoPlayer.OnStateListener() {
            @Override
            public void onVideoPlay() {
                if (AppContext.isUserLogedin()) {
                    // The null check keeps at most one pending timer; onPause unsubscribes and
                    // nulls it, so pausing restarts the 20-second wait.
                    if (subscribe == null) {
                        subscribe = Observable.timer(20000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                presenter.getReadProfit(mPost.getCode());
                            }
                        });
                    }
                }
            }
            // Other player states are ignored.
            @Override public void onVideoPause() {}
            @Override public void onBackPress() {}
            @Override public void onVideoFullscreen() {}
            @Override public void onVideoError() {}
            @Override public void onVideoCompelate() {}
        });
    }

    private void initBaseData(PostData data) {
        // The server's code replaces the one from the intent.
        mCode = data.getCode();
        mPost = data;
    }

    /**
     * Suppresses the lint warning about the concatenated setText below.
     */
    @SuppressLint("SetTextI18n")
    private void initBottomBarData(PostData data) {
        if (data != null) {
            Post post = data.getPost();
            if (post != null) {
                // set comment count
                if (post.getComment_count() > 0) {
                    // Shown only when positive; otherwise the layout's default stays. comment()
                    // parses this text, and empty text counts as zero.
                    mCommentCount.setText("" + post.getComment_count());
                    mCommentCount.setVisibility(View.VISIBLE);
                }
                // set favor
                if (post.isCollection()) {
                    // The icon only ever switches to pressed here; nothing switches it back.
                    mFavor.setImageResource(R.drawable.ic_favor_pressed);
                }
            }
        }
    }

    private void initVideo(PostData data) {
        // Loads the video URL with an empty title.
        mVideoPlayer.setUp(
                data.getVideo().getResource(),
                "",
                0);
        // Fills the player's thumbnail with the post thumb, center-cropped, caching the
        // transformed bitmap on disk.
        GlideApp.with(this)
                .asBitmap()
                .load(data.getThumb())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .into(mVideoPlayer.thumbImageView);
        mVideoPlayer.startVideo();
        // The preference request is made only for logged-in users.
        if (AppContext.isUserLogedin()) {
            initReportInfo(data.getCode());
        }
    }
    private void initReportInfo(String code) {
        presenter.getPreference(code);
    }

    private void initHeaderView(PostData data) {
        // The header view is created once and reused if the detail loads again.
        if (mDetailHeaderView == null) {
            mDetailHeaderView = new VideoDetailHeaderView(this);
        }
        // The share dialog is built up front from the loaded post's title, thumb and collection
        // state and handed to the header.
        BaseShareDialog dialog = new BaseShareDialog(this, mCode, "webpage",
                mPost.getPost().getTitle(), mPost.getThumb(), mPost.isCollection());
        mDetailHeaderView.setVideoDetail(data, dialog, new VideoDetailHeaderView.OnItemClickListener() {
            @Override
            public void click(String name, String code, String post) {
                // Related-post clicks close this screen and then open the detail screen for the
                // post's type. "ext_links" also uses the article screen, and unknown types are
                // ignored.
                switch (name) {
                    case "text_image":
                        finish();
                        ArticleDetailActivity.start(VideoDetailActivity.this, code, post);
                        break;
                    case "video":
                        finish();
                        VideoDetailActivity.start(VideoDetailActivity.this, code, post);
                        break;
                    case "albums":
                        finish();
                        AlbumDetailActivity.start(VideoDetailActivity.this, code, post);
                        break;
                    case "fragment":
                        finish();
                        FragmentDetailActivity.start(VideoDetailActivity.this, code, post);
                        break;
                    case "ext_links":
                        finish();
                        ArticleDetailActivity.start(VideoDetailActivity.this, code, post);
                        break;
                    default:
                        break;
                }
            }
        });
        // Keeps the header visible even when the comment list is empty.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setHeaderView(mDetailHeaderView);
    }

    @Override
    public void onGetCommentSuccess(BubbleCommentListResp resp) {
        if (resp.isSuccess()) {
            if (resp.getList() != null && resp.getList().size() > 0) {
                if (mPage == 1) {
                    mAdapter.setNewData(resp.getList());
                } else {
                    mAdapter.addData(resp.getList());
                }
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setEnableLoadMore(false);
                if (mPage == 1) {
                    View view = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
                    tv_desc.setText("暂无评论");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdapter.setFooterView(view);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        } else {
            // On failure, further paging is turned off and a full-size error footer asks the user
            // to retry.
            mAdapter.setEnableLoadMore(false);
            View view = View.inflate(this, R.layout.footer_notmore_view, null);
            TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            tv_desc.setText("获取评论失败,请重试");
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mAdapter.setFooterView(view);
            mAdapter.loadMoreEnd();
        }
    }
    /**
     * Share and the comment-list jump check login here; writing a comment and favoring check it
     * inside their own methods.
     */
    @OnClick({R.id.iv_back, R.id.tv_write_comment, R.id.iv_favor, R.id.iv_share, R.id.fl_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Routes through onBackPressed so the player can consume the press first.
                onBackPressed();
                break;
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.iv_favor:      // 保存收藏夹
                favor();
                break;
            case R.id.iv_share:      // 分享
                if (!AppContext.isUserLogedin()) {
                    LoginNewActivity.start(this);
                    return;
                } else {
                    if (mPost != null) {
                        // A fresh share dialog is built each time from the current collection
                        // state.
                        new BaseShareDialog(this, mCode, "webpage",
                                mPost.getPost().getTitle(), mPost.getThumb(), mPost.isCollection()).show();
                    } else {
                        ToastUtil.warning(this, "请稍候再试");
                    }
                }
                break;
            case R.id.fl_comment://评论列表
                if (AppContext.isUserLogedin()) {
                    // Position 1 is the first comment, just below the header.
                    mRecView.smoothScrollToPosition(1);
                } else {
                    LoginNewActivity.start(this);
                }
                break;
        }
    }

    private void comment() {
        if (AppContext.isUserLogedin()) {
            // Reads the comment count back from the bottom bar; this code sets that text only to
            // numbers, and empty text gives 0.
            int shareNun = TextUtils.isEmpty(mCommentCount.getText().toString()) ? 0 : Integer.parseInt(mCommentCount.getText().toString());
            if (mPost != null) {
                // Passes the post id and the type "video"; onCommentChangeEvent handles new
                // comments only when the event type is "video".
                dialog = BubbleReplyFragment.newInstance("" + mPost.getPost().getId(), "video", shareNun);
                if (!dialog.isAdded()) {
                    dialog.show(getSupportFragmentManager(), "ArticleDetailActivity");
                }
            } else {
                ToastUtil.warning(this, "请稍候再试");
            }
        } else {
            LoginNewActivity.start(this);
        }
    }

    private void favor() {
        if (AppContext.isUserLogedin()) {
            if (mPost != null) {
                // An already collected post gets an info toast and no request; when mPost is still
                // null the tap does nothing.
                if (mPost.isCollection()) {
                    ToastUtil.info(this, "您已经收藏过", true).show();
                } else {
                    presenter.startFavor(mCode, mPost.getPost().getTitle());
                }
            }
        } else {
            LoginNewActivity.start(VideoDetailActivity.this);
        }
    }

    @Override
    public void onStartFavorSuccess(BaseResult result) {
        if (result.isSuccess()) {
            // The local flag is set on success so later taps toast instead of asking again.
            mPost.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ToastUtil.success(this, "收藏成功", true).show();
        } else {
            ToastUtil.warning(this, "收藏失败，请稍后再试", true).show();
        }
    }

    @Override
    public void showCommentZan(BaseResult result, int position, PostComment postCommen) {
        // Only the PostComment object passed in is updated; no view is refreshed here.
        if (result.isSuccess()) {
            postCommen.setUp(true);
            postCommen.setUp_count(postCommen.getUp_count() + 1);
        }else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }

    }

    @Override
    public void showCommentCancleZan(BaseResult result, int position, PostComment postCommen) {
        if (result.isSuccess()) {
            postCommen.setUp(false);
            postCommen.setUp_count(postCommen.getUp_count() - 1);
        }else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }
    /**
     * Pending read-reward timer; null when none is armed.
     */
    private Subscription subscribe;
    @Override
    public void showReadProfit(ProfitResult result) {
        // Only a successful reward shows the profit toast; failure is silent.
        if (result.isSuccess()) {
            ToastUtil.profit(VideoDetailActivity.this, result.getProfit(), result.getMsg()).show();
        }
    }
    @Override
    public void showBubbleCommentZan(BaseResult baseResult) {
        // The count comes from the first-tap snapshot: a row that started liked goes back to its
        // original count, otherwise to original plus one. Example: count 5 not liked gives 6;
        // count 5 already liked, then unliked and re-liked, gives 5.
        if (baseResult.isSuccess()) {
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
            ToastUtil.warning(VideoDetailActivity.this, baseResult.getMsg()).show();
        }
    }
    @Override
    public void showBubbleCommentCancleZan(BaseResult baseResult) {
        // Mirror of the like result: a row that started liked drops to original minus one,
        // otherwise back to the original. Example: 5 liked gives 4; 5 not liked, liked and then
        // unliked, gives 5.
        if (baseResult.isSuccess()) {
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
            ToastUtil.warning(VideoDetailActivity.this, baseResult.getMsg()).show();
        }
    }
    @Override
    public void showProfit(ProfitResult profitResult) {
        if (profitResult.isSuccess()) {
            ToastUtil.profit(VideoDetailActivity.this, profitResult.getProfit(), profitResult.getMsg()).show();
        }
    }

    private void addReadHistory() {
        // The history write waits one second after the detail loads.
        Observable.timer(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                saveReadHistory();
            }
        });
    }

    private void saveReadHistory() {
        // Builds a history record from the loaded post, stamped with the current time in minute
        // precision.
        PostUserHistory history = new PostUserHistory();
        history.setPost((long) mPost.getPost().getId());
        history.setCode(mCode);
        history.setTitle(mPost.getPost().getTitle());
        history.setThumb(mPost.getThumb());
        history.setType(mPost.getPost().getType());
        history.setCreate_time_str(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
        // The record is inserted only when dbHelper exists and isExistReadHistoryData returns
        // true, with isFullData called first.
        if ((dbHelper != null) && (dbHelper.isExistReadHistoryData(history))) {
            dbHelper.isFullData();
            dbHelper.insertReadHistory(history);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the press, for example to leave fullscreen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases all players and cancels a pending reward timer, so time spent away does not
        // count toward the 20 seconds.
        Jzvd.releaseAllVideos();
        if(subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
            subscribe=null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reinstalls the player listener on every resume, so playing after returning can arm a new
        // timer.
        getReadProfit();
    }

    @Override
    protected void onDestroy() {
        if (mKeyMapDialog != null) {
            mKeyMapDialog = null;
        }
        if (mDetailHeaderView != null) {
            // Lets the header release its own resources before the reference is dropped.
            mDetailHeaderView.onDestroy();
            mDetailHeaderView = null;
        }
        if (dialog != null) {
            dialog = null;
        }
        // Cancels any pending reward timer so it cannot fire after destruction.
        if(subscribe!=null&&!subscribe.isUnsubscribed()){
            subscribe.unsubscribe();
            subscribe=null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Reports the post code through takeBack while the presenter is still available, before
        // super.onDestroy.
        presenter.takeBack(mCode);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the static clickShare flag is set on return and a code is known, asks for the share
        // reward; the flag is cleared either way, so one share leads to at most one request.
        if (BaseShareDialog.clickShare) {
            if (!TextUtils.isEmpty(mCode)) {
                presenter.getProfit(mCode);
            }
        }
        BaseShareDialog.clickShare = false;
    }

    @Override
    protected VideoDetailPresenter createPresenter() {
        return new VideoDetailPresenter(this);
    }
    /**
     * Comment-reply dialog from comment(); cleared in onDestroy.
     */
    private BubbleReplyFragment dialog;
    /**
     * Like snapshot from the first tap on a row: its count, its server like state, and its icon
     * and count views.
     */
    private int liked_count;
    private boolean preLiked;
    private ImageView zanIv;
    private TextView zanTv;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentAddEvent event) {
        if ("comment".equals(event.getCommentOrReply()) || "reply".equals(event.getCommentOrReply())) {
            if ("comment".equals(event.getCommentOrReply()) && "video".equals(event.getType())) {
                mCommentCount.setText(event.getCommentNun() + "");
                mCommentCount.setVisibility(View.VISIBLE);
                List<ListBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    mAdapter.addData(0, event.getListBean());
                } else {
                    mAdapter.addData(0, event.getListBean());
                }
                mRecView.smoothScrollToPosition(1);
            } else if ("reply".equals(event.getCommentOrReply())) {
                List<ListBean> data = mAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getId().equals(event.getId())) {
                        // Builds a reply preview from the event's comment; the digest is copied
                        // only when the file type is "image" or "video".
                        data.get(i).setReply_count(event.getCommentNun());
                        ListBean.ReplysBean replysBean = new ListBean.ReplysBean();
                        ListBean.ReplysBean.UserBean userBean = new ListBean.ReplysBean.UserBean();
                        userBean.setId(event.getListBean().getUser().getId());
                        userBean.setNickname(event.getListBean().getUser().getNickname());
                        userBean.setPortrait(event.getListBean().getUser().getPortrait());
                        replysBean.setUser(userBean);
                        replysBean.setFiles(event.getListBean().getFiles());
                        replysBean.setContext(event.getListBean().getContext());
                        // The event's id must be a numeric string, or parseInt throws
                        // NumberFormatException.
                        replysBean.setId(Integer.parseInt(event.getListBean().getId()));
                        replysBean.setTime(event.getListBean().getTime());
                        if ("image".equals(event.getListBean().getFiles()) || "video".equals(event.getListBean().getFiles())) {
                            ListBean.ReplysBean.DigestBean digestBean = new ListBean.ReplysBean.DigestBean();
                            digestBean.setCover(event.getListBean().getDigest().getCover());
                            digestBean.setResource(event.getListBean().getDigest().getResource());
                            replysBean.setDigest(digestBean);
                        }
                        data.get(i).setReplys(replysBean);
                        // Adds the header count to turn the data index into the adapter position
                        // to redraw.
                        mAdapter.notifyItemChanged(i + mAdapter.getHeaderLayoutCount());
                    }
                }
            }
        }
    }
}
