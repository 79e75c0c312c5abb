/*
 * Lists the bubble posts of one topic, with pull-to-refresh and paging. setupViews reads the topic
 * name and id, then setupRecView wires the adapter, refresh and load-more callbacks and requests
 * the first page. loadData asks BubbleListPresenter for a page, tagged with type 1 for a refresh
 * or 2 for a load-more. The presenter answers through showAllBubbleData or showAllBubbleDataError
 * with the same type. mPage is shared across these steps: it is reset to 1 on refresh, raised
 * before a load-more and lowered again when a load-more fails.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.bubble.BubbleListPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.bubble.BubbleListView;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.BubbleListItem;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

public class BubbleTopicActivity extends BaseMvpActivity<BubbleListPresenter> implements BubbleListView{

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.srl) SwipeRefreshLayout mSrl;
    @BindView(R.id.recView) RecyclerView mRecView;
    @BindView(R.id.loadDataLayout) LoadDataLayout loadDataLayout;

    private BubbleListAdapter mAdapter;

    /**
     * Default title, replaced in setupViews by the Intent's value, which is null when the extra is
     * missing.
     */
    private String title = "话题";
    /**
     * Set to -1 when the Intent has no id, and passed as is to the presenter.
     */
    private int topicId;

    private int mPage = 1;
    private List<BubbleListItem> datas = new ArrayList<>();

    public static void start(Context context, String topicName, int topicId) {
        Intent starter = new Intent(context, BubbleTopicActivity.class);
        starter.putExtra("title", topicName);
        starter.putExtra("topicId", topicId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble_topic;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        topicId = getIntent().getIntExtra("topicId",-1);
        initToolbar(mToolbar, title);
        // Status 10 is set before the first request; the response handlers later switch it to 11
        // or 12.
        setLoadDataStatus(10);
        setupRecView();
    }

    private void setupRecView() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        // The same listener instance is removed in onPause and re-added in onResume.
        mRecView.addOnScrollListener(mOnScrollListener);
        mAdapter = new BubbleListAdapter(this, datas);
        mRecView.setAdapter(mAdapter);
        mSrl.setColorSchemeResources(R.color.colorBase, R.color.colorAccent);

        mSrl.setOnRefreshListener(() -> mAdapter.setEnableLoadMore(false));
        // Refresh turns off load-more so both kinds of request cannot run at once;
        // showAllBubbleData turns it back on only when a non-empty first page arrives.
        mSrl.setOnRefreshListener(() -> {
            mAdapter.setEnableLoadMore(false);
            loadData(1);
        });
        // Load-more disables pull-to-refresh for the same reason; every success, failure and error
        // path for type 2 enables it again.
        mAdapter.setOnLoadMoreListener(() -> {
            mSrl.setEnabled(false);
            // 添加上滑动作
            mPage++;
            loadData(2);
        }, mRecView);

        loadData(1);
        animationStart();
    }

    /**
     * Type 1 resets to page 1 before asking; type 2 uses the mPage already advanced by the
     * load-more callback.
     */
    private void loadData(int type) {
        if (type == 1) {
            mPage = 1;
        }
        presenter.getTopicBubbleData(topicId, mPage, type);
    }

    @Override
    public void showAllBubbleData(BubbleAllResp bubbleAllResp, int type) {
        // A response that is not a success clears the list after a refresh; a failed load-more
        // keeps the loaded posts.
        if (bubbleAllResp.isSuccess()) {
            // Posts are converted to typed list items first, so the size checks below count
            // converted items.
            List<BubbleListItem> list = processPost(bubbleAllResp.getList());
            if (type == 1) {
                // An empty first page shows status 12 instead of filling the adapter.
                if (list.size() == 0) {
                    mSrl.setRefreshing(false);
                    setLoadDataStatus(12);
                } else {
                    mSrl.setRefreshing(false);
                    mAdapter.setNewData(list);
                    mAdapter.setEnableLoadMore(true);
                    setLoadDataStatus(11);
                }
            } else if (type == 2) {//加载更多
                // A non-empty page is appended and the footer reset; an empty page ends paging
                // with loadMoreEnd(true), which in BaseQuickAdapter hides the load-more footer.
                if (list.size() > 0) {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }else{
                    mAdapter.loadMoreEnd(true);
                }
                mSrl.setEnabled(true);
                setLoadDataStatus(11);
            }
        } else if (type == 2) {
            // The failed page is handed back so a retry asks for it again: if page 3 fails, mPage
            // returns to 2 and the next load-more raises it to 3.
            mPage--;
            mAdapter.loadMoreFail();
            mSrl.setEnabled(true);
            setLoadDataStatus(11);
        } else {
            mSrl.setRefreshing(false);
            setLoadDataStatus(11);
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showAllBubbleDataError(Throwable e, int type) {
        // For a refresh, an error only stops the spinner and leaves the list and load status as
        // they were; only a load-more rolls back mPage and marks the footer failed.
        mSrl.setRefreshing(false);
        mSrl.setEnabled(true);
        if (type == 2) {
            mPage--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showBubbleZan(BaseResult baseResult) {

    }

    @Override
    public void showBubbleCancleZan(BaseResult baseResult) {

    }

    /**
     * Maps each raw post to a BubbleListItem whose first argument picks the row type. Text gives 8
     * and video gives 7. An image post takes its image count from 1 to 6, and any other count
     * falls to the default 6, so a post with nine images becomes type 6. A null or empty input
     * returns an empty list.
     */
    private List<BubbleListItem> processPost(List<BubbleAllResp.ListBean> rawPosts) {
        List<BubbleListItem> result = new ArrayList<>();
        if (rawPosts != null && rawPosts.size() > 0) {
            for (BubbleAllResp.ListBean bean : rawPosts) {
                BubbleListItem contentItem = null;
                if ("text".equals(bean.getTypeX())) {
                    contentItem = new BubbleListItem(8, bean);
                } else {
                    if ("video".equals(bean.getTypeX())) {
                        contentItem = new BubbleListItem(7, bean);
                    } else if ("image".equals(bean.getTypeX())) {
                        switch (bean.getImages().size()) {
                            case 1:
                                contentItem = new BubbleListItem(1, bean);
                                break;
                            case 2:
                                contentItem = new BubbleListItem(2, bean);
                                break;
                            case 3:
                                contentItem = new BubbleListItem(3, bean);
                                break;
                            case 4:
                                contentItem = new BubbleListItem(4, bean);
                                break;
                            case 5:
                                contentItem = new BubbleListItem(5, bean);
                                break;
                            case 6:
                                contentItem = new BubbleListItem(6, bean);
                                break;
                            default:
                                contentItem = new BubbleListItem(6, bean);
                                break;
                        }
                    }
                }
                result.add(contentItem);
            }
        }
        return result;
    }

    private void animationStart() {
        TranslateAnimation mAnimation = new TranslateAnimation(0, -35, 0, 0);
        mAnimation.setInterpolator(new OvershootInterpolator());
        mAnimation.setDuration(300);
        mAnimation.setRepeatCount(5);
        mAnimation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Pauses Glide requests while the list is dragged or settling and resumes them once it is
     * idle, so image loads are not started for rows that only scroll past.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(BubbleTopicActivity.this).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(BubbleTopicActivity.this).pauseRequests();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        // Removed on pause so scroll events stop driving Glide while the activity is not in front.
        mRecView.removeOnScrollListener(mOnScrollListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing first keeps the listener from being registered twice, since setupRecView has
        // already added it before the first onResume.
        mRecView.removeOnScrollListener(mOnScrollListener);
        mRecView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 设置加载状态
     *
     * @param status 状态
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        // Setting even an empty listener makes the layout clickable, so it consumes taps itself.
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected BubbleListPresenter createPresenter() {
        return new BubbleListPresenter(this);
    }
}
