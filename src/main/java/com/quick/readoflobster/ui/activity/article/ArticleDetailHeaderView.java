/*
 * Builds the header shown above an article's detail list. It holds a web view with the article
 * body, like and unlike buttons, and a list of recommended posts. The constructor runs initView,
 * initWebView and initData in that order, because the later two use the views bound by the first.
 * The first page-load finish and taps on recommended posts go out through two listener interfaces,
 * which the host sets before they can fire. Votes go to a like API, and the buttons change only
 * when the server accepts the vote. The host forwards onPause, onResume and onDestroy so the web
 * view follows the screen's lifecycle.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.ApiFactory;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.adapter.ArticleRecommendAdapter;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.IconButton;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详情页 Header
 */
@SuppressLint("ViewConstructor")
public class ArticleDetailHeaderView extends FrameLayout {

    private Context mContext;

    @BindView(R.id.ll_base)
    LinearLayout mLLBase;

    @BindView(R.id.webView)
    BaseWebView mWebView;

    @BindView(R.id.ib_like)
    IconButton mLikeBtn;

    @BindView(R.id.ib_unlike)
    IconButton mUnlikeBtn;

    @BindView(R.id.recView)
    RecyclerView mRecView;

    @BindView(R.id.ad_container)
    FrameLayout container;

    @BindView(R.id.banner_container)
    FrameLayout mBannerContainer;

    private PostData mPostData;
    private ArticleRecommendAdapter mAdapter;
    private List<Post> mDatas = new ArrayList<>();
    public OnItemClickListener onItemClickListener;
    public OnPageFinishListener onPageFinishListener;

    /**
     * Lets the page-finish callback fire only on the first finish report from the web view, until
     * onDestroy resets it.
     */
    private boolean isLoadDone = false;

    private LinearLayout bottomView;
    private boolean mHasShowDownloadActive = false;
    /**
     * Held so onDestroy can cancel a vote request still in flight before its onNext touches the
     * views.
     */
    private Subscription mLikeSubscription;

    public interface OnItemClickListener {
        /**
         * Receives the recommended post's type, code and numeric id as a string.
         */
        void click(String type, String detailType, String detailId);
    }

    public interface OnPageFinishListener {
        void onFinish();
    }

    /**
     * postData supplies the page URL, vote counts, the user's vote state and the code used for
     * both requests.
     */
    public ArticleDetailHeaderView(@NonNull Context context, @NonNull PostData postData) {
        super(context);
        mContext = context;
        mPostData = postData;
        initView();
        initWebView();
        initData();
    }

    private void initView() {
        inflate(mContext, R.layout.header_article_detail, this);
        // Fills the @BindView fields and wires the two vote buttons to onClick; initWebView and
        // initData rely on these fields.
        ButterKnife.bind(this);
    }

    private void initWebView() {
        // The page address is CONTENT_API_SERVER followed by the post's url, so getUrl is expected
        // to be a path relative to that server.
        mWebView.loadUrl(AppContext.CONTENT_API_SERVER + mPostData.getUrl());
        mWebView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
            @Override
            public void finish() {
                if (!isLoadDone) {
                    isLoadDone = true;
                    onPageFinishListener.onFinish();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // Counts are shown as text, e.g. an up count of 12 displays "12".
        mLikeBtn.setText(mPostData.getPost().getUp_count() + "");
        mUnlikeBtn.setText(mPostData.getPost().getDown_count() + "");

        // Highlights a button only when exactly one vote flag is set; with both or neither set,
        // both buttons keep their default look.
        if (mPostData.isUp() && !mPostData.isDown()) {
            mLikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_like_gray_selected));
            mLikeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }
        if (!mPostData.isUp() && mPostData.isDown()) {
            mUnlikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_unlike_gray_selected));
            mUnlikeBtn.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        }

        mRecView.setLayoutManager(new LinearLayoutManagerFixed(mContext));
        // The adapter starts on the empty mDatas list and is refilled when the recommendation
        // request returns.
        mRecView.setAdapter(mAdapter = new ArticleRecommendAdapter(mDatas));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter, which holds whatever list setNewData last
                // supplied.
                Post post = (Post) mAdapter.getItem(position);
                if (post != null) {
                    onItemClickListener.click(post.getType(), post.getCode(), post.getId() + "");
                }
            }
        });
        getRecommend(mPostData.getCode());
    }

    private void getRecommend(String code) {
        // The request runs on the io scheduler and delivers on the main thread so the adapter can
        // be updated. An error leaves the list as it was.
        ApiFactory.getRecommendAPI()
                .recList(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<Post>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Post> posts) {
                        mAdapter.setNewData(posts);
                    }
                });
    }

    @OnClick({R.id.ib_like, R.id.ib_unlike})
    public void onClick(View v) {
        // Like maps to 1 and unlike maps to 2; addLike turns 1 into "up" and anything else into
        // "down".
        switch (v.getId()) {
            case R.id.ib_like:
                upAndDown(1);
                break;
            case R.id.ib_unlike:
                upAndDown(2);
                break;
        }
    }

    private void upAndDown(int type) {
        // A logged-out user is sent to the login screen and no request is made.
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(mContext);
            return;
        }
        if (null != mPostData) {
            // Uses the same one-sided test as initData: a prior up-only or down-only vote produces
            // a toast, and only a post with neither or both flags reaches addLike.
            if (mPostData.isUp() && !mPostData.isDown()) {
                ToastUtil.normal(mContext, "您已经赞过", true).show();
            } else if (!mPostData.isUp() && mPostData.isDown()) {
                ToastUtil.normal(mContext, "您已经踩过", true).show();
            } else {
                addLike(type);
            }
        }
    }

    private void addLike(int type) {
        String action = type == 1 ? "up" : "down";
        // Sends the post code, the device uuid, the action and the user's nickname and picture.
        // The subscription is kept for onDestroy.
        mLikeSubscription = ApiFactory.getPostLikeAPI()
                .postLike(mPostData.getCode(), AppContext.getUuid(), action, AppContext.user.getNickname(), AppContext.user.getPic())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseResult result) {
                        // On success the count shown is the loaded count plus one, e.g. 12 becomes
                        // "13"; mPostData itself is not changed.
                        if (result.isSuccess()) {
                            if (type == 1) {
                                mLikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_like_gray_selected));
                                mLikeBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                                mLikeBtn.setText((mPostData.getPost().getUp_count() + 1) + "");
                            } else {
                                mUnlikeBtn.setmIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_unlike_gray_selected));
                                mUnlikeBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                                mUnlikeBtn.setText((mPostData.getPost().getDown_count() + 1) + "");
                            }
                            // A reward toast appears only when the result type is "profit",
                            // showing the amount from getNum.
                            if ("profit".equals(result.getType())) {
                                ToastUtil.profit(mContext, result.getNum(), "点赞奖励").show();
                            }
                        } else {
                            // On a rejected vote the server's message is shown, and neither button
                            // changes.
                            ToastUtil.normal(mContext, result.getMsg(), true).show();
                        }
                    }
                });
    }


    public void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    public void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }


    public void onDestroy() {
        // Detaches the web view from ll_base and drops its children before destroying it, so a
        // destroyed view is never left inside the layout.
        if (mWebView != null) {
            mLLBase.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }

        if (mLikeSubscription != null) {
            mLikeSubscription.unsubscribe();
        }
        // Resetting the flag and dropping the context leaves this header unusable afterward;
        // onDestroy is the last call it should get.
        isLoadDone = false;
        mContext = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnPageFinishListener(OnPageFinishListener listener) {
        this.onPageFinishListener = listener;
    }
}
