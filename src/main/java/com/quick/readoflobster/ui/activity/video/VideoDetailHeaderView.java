/*
 * A header for the video detail screen that shows a post's title, play count and like state, likes
 * or unlikes the post, opens a share dialog, and lists recommended posts loaded from the server.
 * The constructor inflates the layout and binds the views. The caller then calls setVideoDetail
 * with the data, share dialog and click listener, which fills the header, wires the recommend list
 * and starts the recommend request. Liking, unliking and sharing each send a logged-out user to
 * login first. Requests run on the io scheduler and update views on the main thread. The like flag
 * and count in postData change only after the server reports success.
 */
package com.quick.readoflobster.ui.activity.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.quick.readoflobster.helper.BaseShareDialog;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.adapter.VideoRecommendAdapter;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoDetailHeaderView extends FrameLayout {
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.tv_videoTitle)
    TextView mVideoTitle;
    @BindView(R.id.tv_playCount)
    TextView mPlayCount;
    @BindView(R.id.btn_like)
    LinearLayout mBtnLike;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.tv_like)
    TextView mTvLike;

    /**
     * The post taken from the data passed to setVideoDetail, set in init.
     */
    Post post;
    @BindView(R.id.ad_container)
    FrameLayout container;
    private LinearLayout topView;
    /**
     * Null until setVideoDetail runs, and upOrDown does nothing while it is null. Its up flag and
     * its post's up_count are the state that the like button toggles.
     */
    private PostData postData = null;
    private VideoRecommendAdapter mAdapter;
    /**
     * The list handed to the adapter at creation. Recommend results replace the adapter's data
     * through setNewData.
     */
    private List<Post> mDatas = new ArrayList<>();

    /**
     * Set by setOnItemClickListener. The recommend item handler calls the listener passed to
     * setVideoDetail, not this field.
     */
    public OnItemClickListener onItemClickListener;
    private BaseShareDialog mShareHelper;
    private Context mContext;


    public VideoDetailHeaderView(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private boolean mHasShowDownloadActive = false;

    private void initView() {
        // inflate adds the layout as children of this FrameLayout, so binding must come after it.
        // bind(this, this) searches inside this view.
        inflate(mContext, R.layout.header_video_detail, this);
        ButterKnife.bind(this, VideoDetailHeaderView.this);
    }

    /**
     * Must run after construction. Each call creates a new adapter and sends another recommend
     * request.
     */
    public void setVideoDetail(PostData data, final BaseShareDialog shareHelper, OnItemClickListener onItemClickListener) {
        init(data);
        postData = data;
        mShareHelper = shareHelper;
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(mContext));
        mRecView.setAdapter(mAdapter = new VideoRecommendAdapter(mContext, mDatas));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Post post = mAdapter.getItem(position);
                if (post != null) {
                    // The id is turned into a string for feedId. For example, id 42 becomes "42".
                    onItemClickListener.click(post.getType(), post.getCode(), post.getId()+"");
                }
            }
        });
        // The recommend list stays empty until this request returns.
        getRecommend(data.getCode());
    }

    @SuppressLint("SetTextI18n")
    private void init(PostData postData) {
        post = postData.getPost();

        mVideoTitle.setText(post.getTitle());
        // For example, a play_count of 1200 shows as "1200次播放".
        mPlayCount.setText(postData.getVideo().getPlay_count() + "次播放");
        mTvLike.setText(post.getUp_count() + "");
        if (postData.isUp()) {
            mIvLike.setImageResource(R.drawable.ic_like_gray_selected);
            mTvLike.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            mBtnLike.setBackgroundResource(R.drawable.shape_video_detail_btn_pressed);
        }

    }


    @OnClick({R.id.btn_share_timeline, R.id.btn_share_friend, R.id.btn_like})
    public void onClick(View view) {
        // Both share buttons behave the same way: they check login, then show the dialog if one
        // was given.
        switch (view.getId()) {
            case R.id.btn_like:
                upOrDown();
                break;
            case R.id.btn_share_timeline:

                if (!AppContext.isUserLogedin()) {
                    LoginNewActivity.start(mContext);
                    // Returning here skips the dialog, so after logging in the user must tap
                    // again.
                    return;
                }
                if (mShareHelper != null)
                    mShareHelper.show();
                break;
            case R.id.btn_share_friend:
                if (!AppContext.isUserLogedin()) {
                    LoginNewActivity.start(mContext);
                    return;
                }
                if (mShareHelper != null)
                    mShareHelper.show();
                break;
        }
    }

    private void upOrDown() {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(mContext);
            return;
        }

        if (postData != null) {
            // The current up flag picks the request: true sends the cancel request and false sends
            // the like request.
            likeApi(postData.isUp());
        }

    }

    private void likeApi(boolean up) {
        if (up) {
            ApiFactory.getTaskAPI()
                    .articleCancleZan(postData.getPost().getId() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(BaseResult result) {
                            if (result.isSuccess()) {
                                mIvLike.setImageResource(R.drawable.ic_like_gray);
                                // The text is computed from the count before it is stored. For
                                // example, up_count 10 shows "9" and then stores 9, so the text
                                // and the stored count stay equal.
                                mTvLike.setText((postData.getPost().getUp_count() - 1) + "");
                                mTvLike.setTextColor(ContextCompat.getColor(mContext, R.color.color_bubble_gray));
                                mBtnLike.setBackgroundResource(R.drawable.shape_video_detail_btn_normal);
                                postData.setUp(false);
                                postData.getPost().setUp_count(postData.getPost().getUp_count() - 1);
                            } else {
                                // When the server refuses, its message is shown and the like state
                                // stays as it was.
                                ToastUtil.normal(mContext, result.getMsg()).show();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // A failed request leaves the like state and the button's look unchanged.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } else {
            ApiFactory.getTaskAPI()
                    .articleZan(postData.getPost().getId() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(BaseResult result) {
                            if (result.isSuccess()) {
                                mIvLike.setImageResource(R.drawable.ic_like_gray_selected);
                                // The same order as the cancel case: up_count 10 shows "11", then
                                // stores 11.
                                mTvLike.setText((postData.getPost().getUp_count() + 1) + "");
                                mTvLike.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                                mBtnLike.setBackgroundResource(R.drawable.shape_video_detail_btn_pressed);
                                postData.setUp(true);
                                postData.getPost().setUp_count(postData.getPost().getUp_count() + 1);
                            } else {
                                ToastUtil.normal(mContext, result.getMsg()).show();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }

    }

    private void getRecommend(String code) {

        // The recommend request is keyed by the post code passed to setVideoDetail.
        ApiFactory.getRecommendAPI().recList(code)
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
                    public void onNext(List<Post> items) {
                        // setNewData replaces the adapter's list with the response instead of
                        // appending to it.
                        mAdapter.setNewData(items);
                    }
                });
    }

    public void onDestroy() {
        // Clicks and request callbacks read mContext, so the view should not be used after this.
        mContext = null;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the clicked recommended post's type, code and id.
     */
    public interface OnItemClickListener {
        void click(String type, String code, String feedId);
    }

}
