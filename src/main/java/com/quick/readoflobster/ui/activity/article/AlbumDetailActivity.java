/*
 * Shows a photo album post as a swipeable pager with a page counter, per-photo caption and a
 * bottom bar for comments, favorites, likes and sharing. setupViews reads the album code from the
 * intent and asks the presenter for the album. onGetPhotoListSuccess then stores the post data,
 * fills the bar, attaches the pager and its listener, requests preferences and, for logged-in
 * users, starts a 20-second read-reward timer. Button taps go through onClick to presenter calls,
 * and presenter callbacks update the icons and the local flags. onPause cancels the timer and
 * onResume restarts it. onRestart claims a share reward when the shared BaseShareDialog flag is
 * set.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.AlbumDetailPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.article.IAlbumDetailView;
import com.quick.readoflobster.helper.BaseShareDialog;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity;
import com.quick.readoflobster.ui.adapter.AlbumDetailAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.fragment.bubble.BubbleReplyFragment;
import com.quick.readoflobster.utils.AppUtil;
import com.quick.readoflobster.utils.DateUtil;
import com.quick.readoflobster.utils.ImageUtil;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.KeyMapDialog;
import com.quick.readoflobster.widget.ViewPagerFixed;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class AlbumDetailActivity extends BaseKinedStatusBarActivity<AlbumDetailPresenter> implements IAlbumDetailView {
    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.iv_share_btn)
    ImageView mShareBtn;
    @BindView(R.id.vp_container)
    ViewPagerFixed mVpContainer;
    @BindView(R.id.tv_photo_index)
    TextView mPhotoIndex;
    @BindView(R.id.tv_photo_title)
    TextView mPhotoTitle;
    @BindView(R.id.tv_write_comment)
    TextView mWriteComment;
    @BindView(R.id.iv_view_comment)
    ImageView mViewComment;
    @BindView(R.id.tv_comment_count)
    TextView mCommentCount;
    @BindView(R.id.iv_favor)
    ImageView mFavor;
    @BindView(R.id.iv_share)
    ImageView mShare;
    private KeyMapDialog mKeyMapDialog;
    private PostData mPost;
    private String mCode;
    private String id;
    private String mTitle;
    private String mTimestamp;
    private String mNonce;
    /**
     * Page index recorded when the pager last settled. onPageSelected compares against it so that
     * only forward swipes save read history.
     */
    private int mViewPagerIndex = 0;
    /**
     * Pending read-reward timer, or null when none is pending. initReadProfit starts a new timer
     * only while this is null.
     */
    private Subscription subscribe;
    private int commitTimes = 0;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    /**
     * Mirrors the like icon and decides whether a tap on ivZan sends a like or a cancel-like
     * request.
     */
    private boolean articleZan = false;//喜欢文章
    private BubbleReplyFragment dialog;

    /* 对外打开方法 */
    public static void start(Context context, String code) {
        // Opens without an explicit id, so a like request falls back to the loaded post's id.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("code", code);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public static void start(Context context, String code, String id) {
        // The explicit id given here takes precedence over the post's own id when liking.
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The intent's code is used only for this first request, because initBaseData replaces it
        // with the code the server returns.
        mCode = getIntent().getStringExtra("code");
        id = getIntent().getStringExtra("id");
        presenter.getPhotoList(mCode);
    }

    /**
     * 回调 获取图集信息成功
     *
     * @param postResp
     */
    @Override
    public void onGetPhotoListSuccess(final PostData postResp) {
        // Registration waits until data has loaded, so comment events that arrive earlier are not
        // received. The check prevents a duplicate registration, which EventBus rejects, if this
        // callback runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initBaseData(postResp);
        initBottomBarData(postResp);
        // The counter starts at "1/N". Indexing photo 0 requires the album list to hold at least
        // one photo.
        mPhotoIndex.setText(changeTextSize("1" + "/" + postResp.getAlbums().size()));
        mPhotoTitle.setText(postResp.getAlbums().get(0).getDigest());
        AlbumDetailAdapter adapter = new AlbumDetailAdapter(this, postResp.getAlbums());
        mVpContainer.setAdapter(adapter);
        mVpContainer.setCurrentItem(0);
        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five photos shows "3/5".
                mPhotoIndex.setText(changeTextSize(position + 1 + "/" + postResp.getAlbums().size()));
                mPhotoTitle.setText(postResp.getAlbums().get(position).getDigest());
                AppUtil.sign(mTimestamp, mNonce, mCode);
                // History is saved only for albums with more than one photo, and only when the new
                // page lies past the last settled page. Swiping back, or viewing a single-photo
                // album, saves nothing.
                if (postResp.getAlbums().size() > 1 && position > mViewPagerIndex) {
                    AppContext.isUserLogedin();
                    saveReadHistory();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The index is updated only once scrolling stops, so all page selections during
                // one drag are compared with the page the drag started from.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mViewPagerIndex = mVpContainer.getCurrentItem();
                }
            }
        });
        initReportInfo();
        if (AppContext.isUserLogedin()) {
            initReadProfit();
        }
    }

    /**
     * //开启定时展示领取阅读奖励
     */
    private void initReadProfit() {
        // Allows at most one pending timer. Before the album loads mPost is null, so an early
        // onResume does nothing and the first timer comes from onGetPhotoListSuccess.
        if (subscribe == null && mPost != null) {
            // Emits once after 20000 ms. The reward request fires only if the user stays that
            // long, because onPause unsubscribes and each resume starts a full 20 seconds again.
            subscribe = Observable.timer(20000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    presenter.getReadProfit(mPost.getCode());
                }
            });
        }
    }

    private void initReportInfo() {
        if (AppContext.isUserLogedin()) {
            presenter.getPreference(mCode);
        }
    }

    /**
     * 初始化图集基础信息
     */
    private void initBaseData(PostData postResp) {
        // Server values replace the intent's code. The timestamp and nonce are kept for the
        // AppUtil.sign call made on each page change.
        mCode = postResp.getCode();
        mTitle = postResp.getPost().getTitle();
        mTimestamp = postResp.getTimestamp();
        mNonce = postResp.getNonce();
        mPost = postResp;
    }

    /**
     * 初始化详情底部数据
     */
    @SuppressLint("SetTextI18n")
    private void initBottomBarData(PostData postResp) {
        if (postResp != null) {
            Post post = postResp.getPost();
            // With zero comments the count view keeps its layout state. comment() later reads this
            // view's text as the count.
            if (post != null && post.getComment_count() > 0) {
                mCommentCount.setText(post.getComment_count() + "");
                mCommentCount.setVisibility(View.VISIBLE);
            }
            // Only the collected state changes the icon. Otherwise the layout's icon stays.
            if (postResp.isCollection()) {
                mFavor.setImageResource(R.drawable.sc);
            }
            // articleZan starts out matching the server's like state, so the first tap sends the
            // right request.
            if (postResp.isUp()) {
                ivZan.setImageResource(R.drawable.zan);
                articleZan = true;
            } else {
                ivZan.setImageResource(R.drawable.recommended_new_ic_good_white);
                articleZan = false;
            }
        }
    }

    /**
     * 处理各按钮点击
     */
    @OnClick({R.id.iv_back, R.id.iv_share_btn, R.id.tv_write_comment, R.id.view_comment_layout, R.id.iv_favor, R.id.iv_share,R.id.iv_zan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_favor:
                favor();
                break;
            case R.id.iv_share:
            // Both share buttons open the same dialog, which needs the loaded post for its title,
            // thumbnail and collection state.
            case R.id.iv_share_btn:
                if (mPost == null) {
                    ToastUtil.warning(AlbumDetailActivity.this, "请稍候再试");
                    break;
                }
                BaseShareDialog shareHelper = new BaseShareDialog(this, mCode, "webpage",
                        mPost.getPost().getTitle(), mPost.getThumb(), mPost.isCollection());
                shareHelper.show();
                break;
            case R.id.iv_zan:
                if (id == null && mPost == null) {
                    ToastUtil.warning(AlbumDetailActivity.this, "请稍候再试");
                    break;
                }
                // For example, an intent id of "42" is used as is. Without an intent id, the
                // post's numeric id is turned into a string.
                String zanId = id != null ? id : mPost.getPost().getId() + "";
                // The request only toggles. The icon and articleZan change later, in
                // showArticleZan or showArticleCancelZan, and only on success.
                if (articleZan) {
                    presenter.aritcleCancelZan(zanId);
                } else {
                    presenter.aritcleZan(zanId);
                }
                break;
            case R.id.tv_write_comment:
                comment();
                break;
            case R.id.view_comment_layout:
                // Viewing the comment list requires login. Otherwise the login screen opens.
                if (AppContext.isUserLogedin()) {
                    if (mPost == null) {
                        ToastUtil.warning(AlbumDetailActivity.this, "请稍候再试");
                        break;
                    }
                    BubbleCommentListActivity.start(this, mPost.getPost().getId() + "", "album",
                            mPost.isUp(), mPost.getPost().getComment_count(), mPost.getPost().getUp_count());
                } else {
                    LoginNewActivity.start(this);
                }
                break;
            default:
        }
    }

    private void comment() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        // The count is read back from the count view, so it reflects the latest value set by
        // initBottomBarData or onCommentChangeEvent. Empty text gives 0, and any other text must
        // be a plain integer for parseInt.
        int count = TextUtils.isEmpty(mCommentCount.getText().toString()) ? 0
                : Integer.parseInt(mCommentCount.getText().toString());
        if (mPost == null) {
            ToastUtil.warning(AlbumDetailActivity.this, "请稍候再试");
            return;
        } else {
            dialog = BubbleReplyFragment.newInstance(mPost.getPost().getId() + "", "album", count);
            if (!dialog.isAdded())
                dialog.show(getSupportFragmentManager(), "ArticleDetailActivity");
        }

    }

    private void favor() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        if (mPost != null) {
            // An already collected post only shows a notice and sends no request.
            if (mPost.isCollection()) {
                ToastUtil.info(AlbumDetailActivity.this, "您已经收藏过", true).show();
            } else {
                presenter.startFavor(mCode, mPost.getPost().getTitle());
            }
        }
    }

    /**
     * 回调 收藏成功
     */
    @Override
    public void onStartFavorSuccess(BaseResult data) {
        if (data.isSuccess()) {
            // The local flag is set so that a later tap shows the "already collected" notice and
            // the share dialog receives true.
            mPost.setCollection(true);
            mFavor.setImageResource(R.drawable.sc);
            ToastUtil.success(AlbumDetailActivity.this, "收藏成功", true).show();
        } else {
            ToastUtil.warning(AlbumDetailActivity.this, "收藏失败，请稍后再试", true).show();
        }
    }

    /**
     * 回调 领取阅读奖励
     *
     * @param response
     */
    @Override
    public void showReadProfit(ProfitResult response) {
        // Only a successful response shows the reward toast, so failures are silent.
        if (response.isSuccess()) {
            ToastUtil.profit(AlbumDetailActivity.this, response.getProfit(), response.getMsg()).show();
        }
    }

    /**
     * 回调 领取积分
     *
     * @param response
     */
    @Override
    public void showProfit(ProfitResult response) {
        if (response.isSuccess()) {
            ToastUtil.profit(AlbumDetailActivity.this, response.getProfit(), response.getMsg()).show();
        }
    }

    /**
     *阅读喜欢
     */
    @Override
    public void showArticleZan(BaseResult response) {
        // The icon and flag change only after the server confirms. A failure shows the server's
        // message.
        if (response.isSuccess()) {
            ivZan.setImageResource(R.drawable.zan);
            articleZan = true;
        } else {
            ToastUtil.warning(this, response.getMsg()).show();
        }
    }

    /**
     * 阅读取消喜欢
     */
    @Override
    public void showArticleCancelZan(BaseResult response) {
        if (response.isSuccess()) {
            ivZan.setImageResource(R.drawable.recommended_new_ic_good_white);
            articleZan = false;
        } else {
            ToastUtil.warning(this, response.getMsg()).show();
        }
    }


    /**
     * Makes the text before the slash 18sp and the rest 14sp. For "12/30", "12" gets 18sp and
     * "/30" gets 14sp. A one-character prefix such as "3/30" falls through to the fallback below,
     * which gives the same split at index 1.
     */
    private SpannableString changeTextSize(String content) {
        SpannableString span = new SpannableString(content);
        if (content.contains("/")) {
            String firstStr = content.substring(0, content.indexOf("/"));
            if (firstStr.length() > 1) {
                span.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(18)), 0, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(14)), firstStr.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return span;
            }
        }
        // The fallback spans index 0 to 1, so content needs at least one character.
        span.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(18)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(ImageUtil.sp2px(14)), 1, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return span;
    }

    /**
     * 保存阅读记录
     */
    private void saveReadHistory() {
        // Builds a history record for the whole album post, stamped with the current time as
        // "yyyy-MM-dd HH:mm".
        PostUserHistory data = new PostUserHistory();
        data.setPost(Long.valueOf(mPost.getPost().getId()));
        data.setCode(mCode);
        data.setTitle(mPost.getPost().getTitle());
        data.setThumb(mPost.getThumb());
        data.setType(mPost.getPost().getType());
        data.setCreate_time_str(DateUtil.getCurrentDate("yyyy-MM-dd HH:mm"));
        // The insert happens only when dbHelper exists and isExistReadHistoryData(data) returns
        // true. Otherwise the method returns without writing.
        if (dbHelper == null || !dbHelper.isExistReadHistoryData(data))
            return;
        dbHelper.isFullData();
        dbHelper.insertReadHistory(data);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_detail;
    }

    @Override
    protected AlbumDetailPresenter createPresenter() {
        return new AlbumDetailPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKeyMapDialog != null) {
            mKeyMapDialog = null;
        }
        // Cancels a pending reward timer so its request cannot fire after the screen is gone.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
        if (dialog != null){
            dialog = null;
        }
        // The check is needed because registration happens only after a successful load.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the timer and clears the field, so initReadProfit in onResume
        // can start a fresh one.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs at first launch, before the album has loaded. At that point mPost is
        // null and initReadProfit does nothing.
        if (AppContext.isUserLogedin()) {
            initReadProfit();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // BaseShareDialog.clickShare is a static flag that is read on return to this screen. It is
        // cleared after every restart, so one set flag leads to at most one reward request.
        if (BaseShareDialog.clickShare && !TextUtils.isEmpty(mCode))
            presenter.getProfit(mCode);
        BaseShareDialog.clickShare = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentAddEvent event) {
        // Only top-level comments on albums update the count. The event's count is shown, and then
        // the comment list opens.
        if ("comment".equals(event.getCommentOrReply())&&"album".equals(event.getType())) {
            mCommentCount.setText(event.getCommentNun() + "");
            mCommentCount.setVisibility(View.VISIBLE);
            BubbleCommentListActivity.start(this, mPost.getPost().getId() + "", "album",
                    mPost.isUp(), mPost.getPost().getComment_count(), mPost.getPost().getUp_count());

        }
    }

}
