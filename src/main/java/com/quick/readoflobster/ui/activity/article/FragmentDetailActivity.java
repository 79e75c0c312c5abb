/*
 * Shows one post fragment, picked by the "code" extra, with its text, image, vote buttons and a
 * paged list of comments. setupViews asks the presenter for the detail, and onGetFragDetailSuccess
 * fills the views and then starts the comment load, the history write, the preference request and
 * the read-reward timer. Each presenter request comes back through an on…/show… callback, which
 * updates views and shared fields such as mPostData, votedType, articleZan and the comment-like
 * snapshot fields. New comments and replies posted elsewhere arrive as a CommentAddEvent over
 * EventBus and are merged into the adapter's list.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.FragmentDetailPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.article.IFragmentDetailView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.helper.BaseShareDialog;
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
import com.quick.readoflobster.widget.IconButton;
import com.quick.readoflobster.widget.KeyMapDialog;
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

public class FragmentDetailActivity extends BaseKinedStatusBarActivity<FragmentDetailPresenter> implements IFragmentDetailView {

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_zan)
    ImageView ivZan;


    @BindView(R.id.tv_frag_content)
    TextView mFragContent;
    @BindView(R.id.iv_frag_img)
    ImageView mFragImg;
    @BindView(R.id.ib_like)
    IconButton mLikeBtn;
    @BindView(R.id.ib_unlike)
    IconButton mUnlikeBtn;

    @BindView(R.id.iv_favor)
    ImageView mFavor;
    @BindView(R.id.recView)
    RecyclerView mRecView;

    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;

    private BubbleCommentListAdapter mAdapter;
    private int mPage = 1;
    private String mCode;
    private String id;
    private ListBean listBean;
    private List<ListBean> mDatas = new ArrayList<>();
    private PostData mPostData = null;
    private KeyMapDialog mKeyMapDialog;
    private BubbleReplyFragment dialog;
    private Subscription subscribe;

    private int commitTimes = 0;

    private boolean isSuccess;
    private boolean otherNotChange = true;
    private ImageView zanIv;
    private TextView zanTv;
    private int liked_count;
    private boolean preLiked;

    /**
     * Opens the screen with only a code, so the "id" extra is absent and id stays null for the
     * comment list and article-like calls. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context,
     * such as the application context, start it.
     */
    public static void start(Context context, String code) {
        Intent starter = new Intent(context, FragmentDetailActivity.class);
        starter.putExtra("code", code);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Same as the one-argument start, but also passes id. The comment list, reply screens and
     * article like/cancel use id, while detail, votes, favor and share use code.
     */
    public static void start(Context context, String code, String id) {
        Intent starter = new Intent(context, FragmentDetailActivity.class);
        starter.putExtra("code", code);
        starter.putExtra("id", id);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The guard stops a second register call, because EventBus raises an error if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCode = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");
        initToolbar(mToolbar, "详情");
        // The layout gets status 10 before the request; initImg later moves it to 11.
        setLoadDataStatus(10);
        presenter.getFragDetail(mCode);
    }


    /**
     * The parameter shadows the field, so the assignment below must use this. It runs only for a
     * non-null result.
     */
    @Override
    public void onGetFragDetailSuccess(PostData mPostData) {
        if (mPostData != null) {
            // The code from the server replaces the intent's code and is then used by every later
            // code-based request.
            mCode = mPostData.getCode();
            // Must be stored before saveReadHistory and the click handlers run, since they read
            // the field rather than the parameter.
            this.mPostData = mPostData;
            mFragContent.setText(mPostData.getFragment().getContext());
            initImg(mPostData.getFragment().getResource());
            initUpAndDown(mPostData);
            initCommentData();
            saveReadHistory();
            initReportInfo();
            if (AppContext.isUserLogedin()) {
                initReadProfit();
            }
        }
    }

    /**
     * Starts a one-shot 20 000 ms timer and asks the presenter for the read reward when it fires.
     * The null check keeps this call and the one in onResume from starting two timers. onPause
     * cancels the timer and nulls it, so each resume restarts the full 20 seconds.
     */
    private void initReadProfit() {

        // 创建一个Observer
        if (subscribe == null) {
            subscribe = Observable.timer(20000, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long time) {
                            presenter.getReadProfit(mCode);
                        }
                    });
        }

    }


    /**
     * Preferences are fetched only for a logged-in user.
     */
    private void initReportInfo() {
        if (AppContext.isUserLogedin()) {
            presenter.getPreference(mCode);
        }
    }

    /**
     * Chooses the loader from the text after the last '.': for "a/b.GIF" the format is "GIF",
     * which matches "gif" case-insensitively, so Glide loads an animated image at half-size
     * thumbnail first.
     */
    private void initImg(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.lastIndexOf(".") != -1) {
                String format = imgUrl.substring(imgUrl.lastIndexOf(".") + 1, imgUrl.length());
                if ("gif".equalsIgnoreCase(format)) {
                    GlideApp.with(this).asGif().load(imgUrl).thumbnail(0.5f).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(mFragImg);
                } else {
                    // Non-GIF images are decoded to a Bitmap so the view can be sized before the
                    // bitmap is set.
                    GlideApp.with(this).asBitmap().load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //这里我们拿到回掉回来的bitmap，可以做一些操作，比如拿到宽高比等
                            float imgHeightRatio = (float) resource.getHeight() / resource.getWidth();
                            // The view is stretched to screen width and its height keeps the
                            // bitmap's aspect ratio. For example, an 800×600 bitmap gives a ratio
                            // of 0.75, so on a 1080 px wide screen the height becomes 810.
                            int width = getResources().getDisplayMetrics().widthPixels;
                            ViewGroup.LayoutParams params = mFragImg.getLayoutParams();
                            params.width = width;
                            params.height = (int) (width * imgHeightRatio);
                            mFragImg.setLayoutParams(params);
                            mFragImg.setImageBitmap(resource);
                        }
                    });
                }
                // Switches the status as soon as the load is queued, before Glide delivers the
                // bitmap.
                setLoadDataStatus(11);
            }
        } else {
            setLoadDataStatus(11);
        }
    }


    @SuppressLint("SetTextI18n")
    private void initUpAndDown(PostData postData) {
        mLikeBtn.setText("" + postData.getPost().getUp_count());
        mUnlikeBtn.setText("" + postData.getPost().getDown_count());

        if (postData.isUp() && !postData.isDown()) {
            mLikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_like_gray_selected));
            mLikeBtn.setTextColor(ContextCompat.getColor(this, R.color.red));
        }
        if (!postData.isUp() && postData.isDown()) {
            mUnlikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_unlike_gray_selected));
            mUnlikeBtn.setTextColor(ContextCompat.getColor(this, R.color.red));
        }

        if (postData.isUp()) {
            ivZan.setImageResource(R.drawable.recommended_new_ic_goodh);
            articleZan = true;
        } else {
            ivZan.setImageResource(R.drawable.video_new_ic_good);
            articleZan = false;
        }
    }

    /**
     * Sets up the list and its load-more listener before the first page request. Nested scrolling
     * is turned off so the list scrolls together with the surrounding content.
     */
    private void initCommentData() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setNestedScrollingEnabled(false);
        mAdapter = new BubbleCommentListAdapter(mDatas, FragmentDetailActivity.this);
        mRecView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page counter is bumped before the request, so onGetCommentSuccess sees the
                // page it is handling.
                mPage++;
                presenter.getCommentList(id, mPage);
            }
        }, mRecView);
        initListener();
        // First page request; mPage is still 1 at this point.
        presenter.getCommentList(id, mPage);
    }

    /**
     * 适配器子控件点击事件
     */
    private void initListener() {
        // The anonymous listener keeps its own state. position holds the row whose like was last
        // sent, starting at -1 so the first tap never matches. liked holds that row's assumed
        // current state.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public int position = -1;
            private boolean liked = false;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AppContext.isUserLogedin()) {

                    switch (view.getId()) {
                        case R.id.iv_zan:
                            // The row views are looked up at position + 1, one slot past the data
                            // index, and kept in fields for showBubbleCommentZan/CancleZan to
                            // update.
                            zanIv = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_zan);
                            zanTv = (TextView) adapter.getViewByPosition(position + 1, R.id.tv_zan);
                            // A repeat tap on the same row flips liked only if the previous
                            // request succeeded, then sends the opposite request. Example: row 3
                            // not liked; tap 1 sends zan and sets liked=false; after success, tap
                            // 2 flips liked to true and sends cancel.
                            if (otherNotChange && this.position == position) {
                                if (isSuccess) {
                                    liked = !liked;
                                }
                                if (liked) {
                                    presenter.bubbleCommentCancleZan(mAdapter.getData().get(position).getId());
                                } else {
                                    presenter.bubbleCommentZan(mAdapter.getData().get(position).getId());
                                }
                                return;
                            }
                            // A tap on a new row snapshots the item, its liked_count and its liked
                            // flag. The result callbacks compute the shown count from this
                            // snapshot, not from the item's current value.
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
                        case R.id.tv_reply:
                        case R.id.tv_comment_num:
                            // Reply count and reply taps both open the reply list with the post
                            // id, the comment id and the "paragraph" type.
                            BubbleCommentReplyListActivity.start(FragmentDetailActivity.this, id,
                                    mAdapter.getData().get(position).getId(), "paragraph", mAdapter.getData().get(position));
                            break;
                        case R.id.iv_photo:
                            AtActivity.start(FragmentDetailActivity.this, mAdapter.getData().get(position).getUser().getId(), "designation");
                            break;
                        case R.id.iv_pic:
                            ArrayList<String> picList = new ArrayList<>();
                            // Image and video taps use the comment's own digest. The *_comment
                            // cases below use the digest of the comment's attached reply instead.
                            picList.add(mAdapter.getData().get(position).getDigest().getResource());
                            BubbleImageDetailActivity.start(FragmentDetailActivity.this, picList, 0);
                            break;
                        case R.id.video:
                            String cover = mAdapter.getData().get(position).getDigest().getCover();
                            String resource = mAdapter.getData().get(position).getDigest().getResource();
                            BubbleVideoActivity.start(FragmentDetailActivity.this, resource, cover);
                            break;
                        case R.id.iv_pic_comment:
                            ArrayList<String> picList1 = new ArrayList<>();
                            picList1.add(mAdapter.getData().get(position).getReplys().getDigest().getResource());
                            BubbleImageDetailActivity.start(FragmentDetailActivity.this, picList1, 0);
                            break;
                        case R.id.video_comment:
                            String cover1 = mAdapter.getData().get(position).getReplys().getDigest().getCover();
                            String resource1 = mAdapter.getData().get(position).getReplys().getDigest().getResource();
                            BubbleVideoActivity.start(FragmentDetailActivity.this, resource1, cover1);
                            break;
                        default:
                            break;
                    }

                } else {
                    LoginNewActivity.start(FragmentDetailActivity.this);
                }

            }
        });
    }

    @Override
    public void onGetCommentSuccess(BubbleCommentListResp commentList) {
        if (commentList.isSuccess()) {
            if (commentList.getList() != null && commentList.getList().size() > 0) {
                if (mPage == 1) {
                    mAdapter.setNewData(commentList.getList());
                } else {
                    mAdapter.addData(commentList.getList());
                }
                mAdapter.setEnableLoadMore(true);
                mAdapter.loadMoreComplete();
            } else {
                mAdapter.setEnableLoadMore(false);
                // An empty first page shows a full-size "暂无评论" footer instead of the list. An
                // empty later page tells the adapter there is no more data.
                if (mPage == 1) {
                    View view = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView desc = (TextView) view.findViewById(R.id.tv_desc);
                    desc.setText("暂无评论");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    mAdapter.setFooterView(view);
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
    }

    @OnClick({R.id.fl_comment, R.id.tv_write_comment, R.id.iv_favor, R.id.iv_share, R.id.iv_zan, R.id.ib_like, R.id.ib_unlike})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_comment:
                if (AppContext.isUserLogedin()) {
                    // Scrolls to adapter position 1, where the list's first comment sits.
                    mRecView.smoothScrollToPosition(1);
                } else {
                    LoginNewActivity.start(this);
                }
                break;
            case R.id.iv_zan:
                // articleZan, set by initUpAndDown and the zan callbacks, decides whether this tap
                // cancels or adds the article like.
                if (articleZan) {
                    presenter.aritcleCancelZan(id + "");
                } else {
                    presenter.aritcleZan(id + "");
                }
                break;
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.iv_favor:
                favor();
                break;
            case R.id.iv_share:
                // Share needs the loaded detail for its title, thumbnail and collection flag.
                if (mPostData == null) {
                    ToastUtil.warning(this, "请稍候再试");
                    return;
                }
                new BaseShareDialog(this, mCode, "webpage", mPostData.getPost().getTitle(), mPostData.getThumb(), mPostData.isCollection()).
                        show();
                break;
            case R.id.ib_like:
                //满意
                upAndDown(1);
                break;
            case R.id.ib_unlike:
                //不满意
                upAndDown(2);
                break;
            default:
                break;
        }
    }

    /**
     * Allows one vote per post. The server flags in mPostData are checked first, then votedType,
     * which records a vote made on this screen, because onAddLikeSuccess does not update
     * mPostData.
     */
    private void upAndDown(int type) {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        if (mPostData != null) {
            if (mPostData.isUp() && !mPostData.isDown()) {
                ToastUtil.normal(this, "您已经赞过", true).show();
            } else if (!mPostData.isUp() && mPostData.isDown()) {
                ToastUtil.normal(this, "您已经踩过", true).show();
            } else if (votedType == 1) {
                ToastUtil.normal(this, "您已经赞过", true).show();
            } else if (votedType == 2) {
                ToastUtil.normal(this, "您已经踩过", true).show();
            } else {
                presenter.addLike(mCode, type);
            }
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onAddLikeSuccess(BaseResult result, int likeType) {
        if (result.isSuccess()) {
            if (likeType == 1) {
                mLikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_like_gray_selected));
                mLikeBtn.setTextColor(ContextCompat.getColor(this, R.color.red));
                mLikeBtn.setText("" + (mPostData.getPost().getUp_count() + 1));
            } else {
                mUnlikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_unlike_gray_selected));
                mUnlikeBtn.setTextColor(ContextCompat.getColor(this, R.color.red));
                mUnlikeBtn.setText("" + (mPostData.getPost().getDown_count() + 1));
            }
            votedType = likeType == 1 ? 1 : 2;
            if (!TextUtils.isEmpty(result.getMsg())) {
                ToastUtil.success(this, result.getMsg(), true).show();
            }
        } else {
            ToastUtil.normal(this, result.getMsg(), true).show();
        }
    }

    /**
     * articleZan mirrors whether the article is liked. votedType is 0 when no vote was made here,
     * 1 after a like and 2 after an unlike.
     */
    private boolean articleZan = false;
    private int votedType = 0;

    private void comment() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        // The current comment count is read back from the count label, and an empty label counts
        // as 0. The label is set by onCommentChangeEvent.
        int count = TextUtils.isEmpty(mCommentCount.getText().toString()) ? 0 : Integer.parseInt(mCommentCount.getText().toString());
        if (mPostData == null) {
            ToastUtil.warning(this, "请稍候再试");
        } else {
            // The reply dialog receives the numeric post id as text, the "paragraph" type and the
            // count.
            dialog = BubbleReplyFragment.newInstance(mPostData.getPost().getId() + "", "paragraph", count);
            if (!dialog.isAdded()) {
                dialog.show(getSupportFragmentManager(), "ArticleDetailActivity");
            }

        }
    }

    /**
     * A post already in the collection only shows a toast; otherwise the presenter adds it by code
     * and title.
     */
    private void favor() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        if (mPostData != null) {
            if (mPostData.isCollection()) {
                ToastUtil.info(this, "您已经收藏过", true).show();
            } else {
                presenter.startFavor(mCode, mPostData.getPost().getTitle());
            }
        }
    }

    @Override
    public void onStartFavorSuccess(BaseResult result) {
        if (result.isSuccess()) {
            // Updating mPostData makes later favor taps report "already collected", and later
            // share dialogs get true for the collection flag.
            mPostData.setCollection(true);
            mFavor.setImageResource(R.drawable.ic_favor_pressed);
            ToastUtil.success(this, "收藏成功", true).show();
        } else {
            ToastUtil.warning(this, "收藏失败，请稍后再试", true).show();
        }
    }

    @Override
    public void showReadProfit(ProfitResult result) {
        if (result.isSuccess()) {
            ToastUtil.profit(this, result.getProfit(), result.getMsg()).show();
        }
    }

    @Override
    public void showBubbleCommentZan(BaseResult result) {
        if (result.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.ic_comment_zan_red_small);
            int num = liked_count;
            if (preLiked) {
                zanTv.setText(num + "");
                listBean.setLiked_count(num);

            } else {
                zanTv.setText((num + 1) + "");
                listBean.setLiked_count(num + 1);

            }
            isSuccess = true;
            listBean.setLiked(true);

        } else {
            isSuccess = false;
            ToastUtil.warning(FragmentDetailActivity.this, result.getMsg()).show();
        }
    }

    @Override
    public void showBubbleCommentCancleZan(BaseResult result) {
        if (result.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.ic_comment_zan_gray);
            int num = liked_count;
            if (preLiked) {
                zanTv.setText((num - 1) + "");
                listBean.setLiked_count(num - 1);
            } else {
                zanTv.setText((num) + "");
                listBean.setLiked_count(num);
            }
            isSuccess = true;
            listBean.setLiked(false);
        } else {
            isSuccess = false;
            ToastUtil.warning(FragmentDetailActivity.this, result.getMsg()).show();
        }
    }

    @Override
    public void showArticleZan(BaseResult result) {
        if (result.isSuccess()) {
            ivZan.setImageResource(R.drawable.recommended_new_ic_goodh);
            articleZan = true;
        } else {
            ToastUtil.warning(FragmentDetailActivity.this, result.getMsg()).show();
        }
    }

    @Override
    public void showArticleCancelZan(BaseResult result) {
        if (result.isSuccess()) {
            ivZan.setImageResource(R.drawable.video_new_ic_good);
            articleZan = false;
        } else {
            ToastUtil.warning(FragmentDetailActivity.this, result.getMsg()).show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // BaseShareDialog.clickShare is a static flag set outside this class. When it is set on
        // return to this screen, the share reward is requested. The flag is cleared even when no
        // request was sent, so a later restart does not repeat the request.
        if (BaseShareDialog.clickShare && !TextUtils.isEmpty(mCode)) {
            presenter.getProfit(mCode);
        }
        BaseShareDialog.clickShare = false;
    }

    @Override
    public void showProfit(ProfitResult result) {
        if (result.isSuccess()) {
            ToastUtil.profit(this, result.getProfit(), result.getMsg()).show();
        }

    }

    /**
     * Sends a like for a PostComment only when its up flag is false; otherwise it shows "already
     * liked".
     */
    private void like(final int type, final PostComment postComment) {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
        }
        if (!postComment.getUp()) {
            presenter.startLike(type, postComment);
        } else {
            ToastUtil.normal(this, "您已经赞过", true).show();
        }
    }

    @Override
    public void onStartLikeSuccess(BaseResult result, int type, PostComment postComment) {
        if (result.isSuccess()) {
            postComment.setUp(true);
            postComment.setUp_count(postComment.getUp_count() + 1);
            if ("profit".equals(result.getType())) {
                ToastUtil.profit(this, result.getNum(), "点赞奖励").show();
            }
        } else {
            ToastUtil.error(this, "点赞失败，请稍后再试", true).show();
        }
    }

    /**
     * 保存阅读历史
     */
    private void saveReadHistory() {
        // Builds a history entry from the loaded detail and stamps it with the current time as
        // "yyyy-MM-dd HH:mm".
        PostUserHistory mPostHistory = new PostUserHistory();
        mPostHistory.setPost((long) mPostData.getPost().getId());
        mPostHistory.setCode(mCode);
        mPostHistory.setTitle(mPostData.getPost().getTitle());
        mPostHistory.setThumb(mPostData.getThumb());
        mPostHistory.setType(mPostData.getPost().getType());
        mPostHistory.setCreate_time_str(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
        // dbHelper comes from the base class. isFullData is called before the insert, and the
        // insert runs only when isExistReadHistoryData returns true for this entry.
        if (dbHelper != null && dbHelper.isExistReadHistoryData(mPostHistory)) {
            dbHelper.isFullData();
            dbHelper.insertReadHistory(mPostHistory);
        }
    }


    private void setLoadDataStatus(int LoadStatus) {
        this.loadDataLayout.setStatus(LoadStatus);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops the toolbar items from being added twice when the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id is the menu item id and hides the post id field inside this method.
        int id = item.getItemId();
        if (id == R.id.icon_share) {
            if (mPostData == null) {
                ToastUtil.warning(this, "请稍候再试");
                return false;
            }
            new BaseShareDialog(this, mCode, "webpage", mPostData.getPost().getTitle(), mPostData.getThumb(), mPostData.isCollection()).
                    show();
            // Returns false after handling the share item, in the same way as the null-detail case
            // above.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_detail;
    }

    @Override
    protected FragmentDetailPresenter createPresenter() {
        return new FragmentDetailPresenter(this);
    }


    @Override
    protected void onDestroy() {
        // Stops the reward timer so its callback cannot call the presenter after the screen is
        // gone, then unregisters from EventBus, which setupViews registered.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (dialog != null) {
            dialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels the pending reward timer while the screen is hidden. onResume starts a new one,
        // so the 20 seconds count only visible time.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AppContext.isUserLogedin()) {
            initReadProfit();
        }

    }

    /**
     * 评论内容发生变化
     *
     * @param commentAddEvent 监听者接收的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentAddEvent commentAddEvent) {
        if ("comment".equals(commentAddEvent.getCommentOrReply())) {

            if ("paragraph".equals(commentAddEvent.getType())) {
                //添加了评论
                mCommentCount.setText(commentAddEvent.getCommentNun() + "");
                mCommentCount.setVisibility(View.VISIBLE);
                List<ListBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    mAdapter.addData(0, commentAddEvent.getListBean());
                } else {
                    mAdapter.addData(0, commentAddEvent.getListBean());
                }
                mRecView.smoothScrollToPosition(1);
            }
        } else if ("reply".equals(commentAddEvent.getCommentOrReply())) {
            // A "reply" event finds each comment whose id equals the event id, sets its reply
            // count, and replaces its shown reply with one built from the event's item.
            List<ListBean> data = mAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // This local id is the comment id and hides the post id field inside the loop.
                String id = data.get(i).getId();
                if (id.equals(commentAddEvent.getId())) {
                    //回复条数数据改变
                    data.get(i).setReply_count(commentAddEvent.getCommentNun());
                    //添加了回复
                    ListBean.ReplysBean replysBean = new ListBean.ReplysBean();
                    //创建userbean对象并进行赋值操作
                    ListBean.ReplysBean.UserBean userBean = new ListBean.ReplysBean.UserBean();
                    userBean.setId(commentAddEvent.getListBean().getUser().getId());
                    userBean.setNickname(commentAddEvent.getListBean().getUser().getNickname());
                    userBean.setPortrait(commentAddEvent.getListBean().getUser().getPortrait());
                    //回复实体类的数据设置
                    replysBean.setUser(userBean);
                    replysBean.setFiles(commentAddEvent.getListBean().getFiles());
                    replysBean.setContext(commentAddEvent.getListBean().getContext());
                    // The reply id is parsed as an int, so the event item's id must be numeric
                    // text; otherwise parseInt throws.
                    replysBean.setId(Integer.parseInt(commentAddEvent.getListBean().getId()));
                    replysBean.setTime(commentAddEvent.getListBean().getTime());
                    //如果是Image或者是video类型，就需要有附件信息
                    if ("image".equals(commentAddEvent.getListBean().getFiles())
                            || "video".equals(commentAddEvent.getListBean().getFiles())) {
                        ListBean.ReplysBean.DigestBean digestBean = new ListBean.ReplysBean.DigestBean();
                        digestBean.setCover(commentAddEvent.getListBean().getDigest().getCover());
                        digestBean.setResource(commentAddEvent.getListBean().getDigest().getResource());
                        replysBean.setDigest(digestBean);
                    }
                    data.get(i).setReplys(replysBean);
                    // Only the changed row is redrawn, at the same index as in the data list.
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }
}
