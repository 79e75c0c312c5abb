/*
 * Shows a paged, pull-to-refresh feed of bubble posts in a RecyclerView and handles taps on their
 * parts. setupViews reads the type argument, registers with EventBus, builds the list and issues
 * the first refresh. loadData asks the presenter for page mPage, and the presenter answers through
 * showAllBubbleData or showAllBubbleDataError with the same loadType. Like taps go through
 * dealZan, which stores the tapped row's views, bean and earlier count in fields. showBubbleZan
 * and showBubbleCancleZan read those fields later, so a result updates whichever row was tapped
 * last. EventBus events from other screens change like and comment counts in place or force a
 * refresh.
 */
package com.quick.readoflobster.ui.fragment.bubble;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.bubble.BubbleListPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.bubble.BubbleListView;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.BubbleListItem;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.AtActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleCommentListActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleImageDetailActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleTopicActivity;
import com.quick.readoflobster.ui.activity.user.task.bubble.BubbleVideoActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.BubbleZanEvent;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.event.RefreshBubbleEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BubbleListFragment extends BaseMvpFragment<BubbleListPresenter> implements BubbleListView {
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recView)
    RecyclerView mRecView;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Page number sent with each request. It is reset to 1 on refresh, raised before a load-more
     * and lowered again when that load fails, so the next attempt asks for the same page.
     */
    private int mPage = 1;
    private BubbleListAdapter mAdapter;

    /**
     * Read from the "type" argument. Only the literal "all" selects the unfiltered request; any
     * other value, null included, is passed on as a type filter.
     */
    private String bubbleType;
    /**
     * Backing list handed to the adapter when it is built; setNewData later replaces what the
     * adapter shows.
     */
    private List<BubbleListItem> datas = new ArrayList<>();
    /**
     * zanIv, zanTv and zanBean point at the row most recently passed to dealZan. The like
     * callbacks write to them, so dealZan must set them before any like request returns.
     */
    private ImageView zanIv;
    private TextView zanTv;
    private BubbleAllResp.ListBean zanBean;
    /**
     * Like count and liked flag read from the bean when a row is first tapped. Both callbacks work
     * out the shown count from these; for example, liked_count 10 with preLiked false shows 11
     * after a like and 10 after a cancel.
     */
    private int liked_count;
    /**
     * Outcome of the last like or cancel call; dealZan flips its local liked flag only when this
     * is true.
     */
    private boolean isSuccess;
    private boolean preLiked;
    /**
     * Cleared by onBubbleZanEvent after another screen changes a like, and nothing sets it back.
     * Once it is false, every dealZan tap re-reads the bean.
     */
    private boolean otherNotChange=true;

    /**
     * The type id is stored under the "type" key that setupViews reads back.
     */
    public static BubbleListFragment newInstance(String typeId) {
        BubbleListFragment mFragment = new BubbleListFragment();
        Bundle mBundle = new Bundle(1);
        mBundle.putString("type", typeId);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    protected BubbleListPresenter createPresenter() {
        return new BubbleListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bubble_list;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            bubbleType = mBundle.getString("type");
        }
        // Guarded so that a second setupViews on the same instance does not register twice, which
        // EventBus refuses with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Status 10 is set before the first request; the data callbacks later switch it to 11, 12
        // or 13.
        setLoadDataStatus(10);
        // setupRecView has to run before intListener because it creates mAdapter, which the
        // listeners are attached to.
        setupRecView();
        intListener();
    }

    private void intListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Adapter position of the last row sent through the full path of dealZan, -1 until
            // then. liked holds that row's assumed liked state across repeated taps.
            public int position=-1;
            private boolean liked=false;
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.tv_topic:
                        BubbleTopicActivity.start(getActivity(), mAdapter.getData().get(i).getListBean().getTopic().getName(), mAdapter.getData().get(i).getListBean().getTopic().getId());
                        break;
                    // Video rows open the player with the resource URL and cover of the post's
                    // video.
                    case R.id.iv:
                        String url = mAdapter.getItem(i).getListBean().getVideo().getResource();
                        String cover = mAdapter.getItem(i).getListBean().getVideo().getCover();
                        BubbleVideoActivity.start(getActivity(), url,cover);
                        break;
                    // The six image slots map to the zero-based indices 0 to 5 of the post's image
                    // list.
                    case R.id.iv1:
                        jump(adapter, i, 0);
                        break;
                    case R.id.iv2:
                        jump(adapter, i, 1);
                        break;
                    case R.id.iv3:
                        jump(adapter, i, 2);
                        break;
                    case R.id.iv4:
                        jump(adapter, i, 3);
                        break;
                    case R.id.iv5:
                        jump(adapter, i, 4);
                        break;
                    case R.id.iv6:
                        jump(adapter, i, 5);
                        break;
                    // Comment and like actions need a logged-in user; without one, the login
                    // screen opens instead.
                    case R.id.iv_comment:
                        if (AppContext.isUserLogedin()){
                            BubbleCommentListActivity.start(getActivity(), mAdapter.getData().get(i).getListBean().getId(),"bubble");
                        }else {
                            LoginNewActivity.start(getActivity());
                        }
                        break;
                    case R.id.iv_photo:
                        AtActivity.start(getActivity(),mAdapter.getData().get(i).getListBean().getUser().getId(),"designation");
                        break;
                    // Both the like icon and its surrounding layout toggle the like.
                    case R.id.iv_zan:
                    case R.id.ll_bubble_zan:
                        dealZan(adapter,i);
                        break;
                }

            }

            // Sends a like or cancel request for row i. When the same row is tapped again and no
            // outside like event has arrived, the choice comes from the local liked flag, which
            // flips only if the previous request succeeded. For example, a first tap on an unliked
            // post sends bubbleZan and sets liked to false; if that succeeds, the second tap flips
            // liked to true and sends bubbleCancleZan. Any other tap re-reads the count and liked
            // state from the bean.
            private void dealZan(BaseQuickAdapter adapter, int i) {
                if (!AppContext.isUserLogedin()){
                    LoginNewActivity.start(getActivity());
                    return;
                }
                // The views are fetched by adapter position and kept so that the later async
                // result can redraw this row directly.
                zanIv = (ImageView) adapter.getViewByPosition(i, R.id.iv_zan);
                zanTv = (TextView) adapter.getViewByPosition(i, R.id.tv_zan);
                zanBean = mAdapter.getData().get(i).getListBean();
                if (otherNotChange&&this.position==i){
                    if (isSuccess){
                        liked=!liked;
                    }
                    if (liked){
                        presenter.bubbleCancleZan(mAdapter.getData().get(i).getListBean().getId());
                    }else{
                        presenter.bubbleZan(mAdapter.getData().get(i).getListBean().getId());
                    }
                    return;
                }
                liked_count = mAdapter.getData().get(i).getListBean().getLiked_count();
                preLiked = mAdapter.getData().get(i).getListBean().isLiked();
                if (preLiked){
                    presenter.bubbleCancleZan(mAdapter.getData().get(i).getListBean().getId());
                }else{
                    presenter.bubbleZan(mAdapter.getData().get(i).getListBean().getId());
                }
                // Recorded after the request is sent, so that the next tap on this row takes the
                // short branch above.
                this.position=i;
                this.liked=preLiked;
            }
        });
        // Tapping a row outside its child views opens its comment list. Unlike iv_comment, this
        // path does not check login.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//评论item
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BubbleCommentListActivity.start(getActivity(), mAdapter.getData().get(position).getListBean().getId(),"bubble"); }
        });

    }

    /**
     * Gathers every image URL of the post in order and opens the viewer at imgPosition; a tap on
     * iv3 therefore opens at index 2 of the full list.
     */
    private void jump(BaseQuickAdapter adapter, int i, int imgPosition) {
        BubbleListItem item = (BubbleListItem) adapter.getItem(i);
        List<BubbleAllResp.ListBean.ImagesBean> imgsList = item.getListBean().getImages();
        ArrayList<String> imgsUrl = new ArrayList<>();
        for (int j = 0; j < imgsList.size(); j++) {
            imgsUrl.add(item.getListBean().getImages().get(j).getResource());
        }
        BubbleImageDetailActivity.start(getActivity(), imgsUrl, imgPosition);
    }

    private void setupRecView() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(getActivity()));
        // The scroll listener pauses Glide image requests while the list is moving.
        mRecView.addOnScrollListener(mOnScrollListener);
        mAdapter = new BubbleListAdapter(getActivity(), datas);
        mRecView.setAdapter(mAdapter);
        mSrl.setColorSchemeResources(R.color.colorBase, R.color.colorAccent);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh. The refresh callbacks turn it back on
                // after a non-empty result or an error.
                mAdapter.setEnableLoadMore(false);
                loadData(1);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // In the same way, pull-to-refresh is turned off during load-more and turned back
                // on by the callback.
                mSrl.setEnabled(false);
                // The page is raised before the request; the callbacks lower it again if the load
                // fails.
                mPage++;
                loadData(2);
            }
        }, mRecView);
        loadData(1);
        animationStart();
    }

    // loadType: 1 = refresh, 2 = load more
    private void loadData(int loadType) {
        // A refresh always restarts from page 1, however far earlier load-mores moved mPage.
        if (loadType == 1) {
            mPage = 1;
        }
        if ("all".equals(bubbleType))
            presenter.getAllBubbleData(mPage, loadType);
        else
            presenter.getTypeBubbleData(bubbleType, mPage, loadType);
    }

    @Override
    public void showAllBubbleData(BubbleAllResp bubbleAllResp, int loadType) {
        // Posts are first turned into typed rows. On refresh, a non-empty page replaces the
        // adapter data and turns load-more back on, while an empty one only sets status 12. On
        // load-more the rows are appended, and an empty page calls loadMoreEnd(true).
        if (bubbleAllResp.isSuccess()){
        List<BubbleListItem> processList = processPost(bubbleAllResp.getList());
        if (loadType == 1) {
            if (processList.size() == 0) {
                mSrl.setRefreshing(false);
                setLoadDataStatus(12);
            } else {
                mSrl.setRefreshing(false);
                mAdapter.setNewData(processList);
                mAdapter.setEnableLoadMore(true);
                setLoadDataStatus(11);
            }
        } else if (loadType == 2) {
            if (processList.size() >0) {
                mAdapter.loadMoreComplete();
            }else{
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(processList);
            mAdapter.loadMoreComplete();
            mSrl.setEnabled(true);
            setLoadDataStatus(11);
        }
        }else{
            // A response that is not a success clears the list on refresh.
            mSrl.setRefreshing(false);
            mSrl.setEnabled(true);
            setLoadDataStatus(11);
            if (loadType == 2) {
                // Undoes the increment from onLoadMoreRequested so the retry asks for the same
                // page. For example, a failed page 3 leaves mPage at 2, and the next load-more
                // asks for 3 again.
                mPage--;
                mAdapter.loadMoreFail();
            } else {
                mAdapter.setNewData(new ArrayList<BubbleListItem>());
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showAllBubbleDataError(Throwable e,int loadType) {
        // Connection and unknown-host failures, and interrupted I/O, which covers socket timeouts,
        // each get their own toast. Other errors only change the status.
        if (e instanceof ConnectException||e instanceof UnknownHostException){
            Toast.makeText(App.getContext(), "连接错误,请检查网络", Toast.LENGTH_LONG).show();
        }else if (e instanceof InterruptedIOException){
            Toast.makeText(App.getContext(), "连接超时，请检查网络后重试", Toast.LENGTH_LONG).show();
        }
        // Status 13 is set for every error, whichever loadType failed.
        setLoadDataStatus(13);
        if (loadType == 1) {
            mAdapter.setEnableLoadMore(true);
            mSrl.setRefreshing(false);
            mSrl.setEnabled(true);
        } else if (loadType == 2) {
            // Rolls back the page raised for this load-more, as in the failure branch of
            // showAllBubbleData.
            mPage--;
            mAdapter.loadMoreEnd(false);
            mAdapter.setEnableLoadMore(true);
            mSrl.setEnabled(true);
        }
    }

    @Override
    public void showBubbleZan(BaseResult baseResult) {
        // On success, the stored row is marked as liked and its count is shown from the values
        // captured at tap time. With liked_count 10, it shows 10 if the post was already liked and
        // 11 if not. The bean gets the same number so that a rebind keeps it.
        if (baseResult.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.recommended_new_ic_goodh);
            if (preLiked){
                zanTv.setText("" + (liked_count));
            }else{
                zanTv.setText("" + (liked_count +1));
            }
            // Lets dealZan flip its local liked flag on the next tap of the same row.
            isSuccess=true;
            zanBean.setLiked(true);
            zanBean.setLiked_count(preLiked ? liked_count : liked_count + 1);
        } else {
            isSuccess=false;
            ToastUtil.warning(getActivity(), baseResult.getMsg()).show();
        }
    }

    @Override
    public void showBubbleCancleZan(BaseResult baseResult) {
        // Mirror of showBubbleZan: with liked_count 10, it shows 9 if the post was liked before
        // the tap and 10 otherwise.
        if (baseResult.isSuccess()) {
            zanIv.setBackgroundResource(R.drawable.video_new_ic_good);
            if (preLiked){
                zanTv.setText("" + (liked_count -1));
            }else{
                zanTv.setText("" + (liked_count));
            }

            isSuccess=true;
            zanBean.setLiked(false);
            zanBean.setLiked_count(preLiked ? liked_count - 1 : liked_count);
        } else {
            isSuccess=false;
            ToastUtil.warning(getActivity(), baseResult.getMsg()).show();
        }
    }

    /**
     * Maps each post to a row view type: text is 8 and video is 7. Image posts get 1 to 6 by image
     * count, and any count outside 1 to 6, zero included, also uses 6. Null or empty input gives
     * an empty list.
     */
    private List<BubbleListItem> processPost(List<BubbleAllResp.ListBean> bubbleAllItems) {
        List<BubbleListItem> bubbleListItems = new ArrayList<>();
        if (bubbleAllItems == null || bubbleAllItems.size() <= 0)
            return bubbleListItems;
        for (BubbleAllResp.ListBean bean : bubbleAllItems) {
            BubbleListItem bubbleListItem = null;
            if ("text".equals(bean.getTypeX())) {
                bubbleListItem = new BubbleListItem(8, bean);
            } else {
                if ("video".equals(bean.getTypeX())) {
                    bubbleListItem = new BubbleListItem(7, bean);
                } else {
                    if ("image".equals(bean.getTypeX())) {

                        switch (bean.getImages().size()) {
                            case 1:
                                bubbleListItem = new BubbleListItem(1, bean);
                                break;
                            case 2:
                                bubbleListItem = new BubbleListItem(2, bean);
                                break;
                            case 3:
                                bubbleListItem = new BubbleListItem(3, bean);
                                break;
                            case 4:
                                bubbleListItem = new BubbleListItem(4, bean);
                                break;
                            case 5:
                                bubbleListItem = new BubbleListItem(5, bean);
                                break;
                            case 6:
                                bubbleListItem = new BubbleListItem(6, bean);
                                break;
                            default:
                                bubbleListItem = new BubbleListItem(6, bean);
                                break;
                        }
                    }
                }
            }
            bubbleListItems.add(bubbleListItem);
        }
        return bubbleListItems;
    }


    private void animationStart() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -35,
                0, 0);
        //弹出的效果
        translateAnimation.setInterpolator(new OvershootInterpolator());
        //动画时间
        translateAnimation.setDuration(300);
        translateAnimation.setRepeatCount(5);
        //反方向执行
        translateAnimation.setRepeatMode(Animation.REVERSE);
    }


    /**
     * Sets the layout's status and gives it a click listener that does nothing, so taps on the
     * layout are consumed there.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onPause() {
        // The listener is removed while paused and added again in onResume.
        mRecView.removeOnScrollListener(mOnScrollListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps the listener from being attached twice when onResume runs
        // without a matching onPause.
        mRecView.removeOnScrollListener(mOnScrollListener);
        mRecView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Glide loads for this fragment resume only when scrolling stops and are paused during a drag
     * or fling.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE://滚动停止
                    Glide.with(BubbleListFragment.this).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING://手指拖动
                case RecyclerView.SCROLL_STATE_SETTLING://惯性滑动
                    Glide.with(BubbleListFragment.this).pauseRequests();
                    break;
            }
        }
    };



    /**
     * Applies a like change made on another screen to the first post with a matching id. It also
     * clears otherNotChange so that dealZan re-reads the bean on the next tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//点赞事件
    public void onBubbleZanEvent(BubbleZanEvent zanEvent) {
        List<BubbleListItem> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getListBean().getId().equals(zanEvent.getId())) {
                data.get(i).getListBean().setLiked(zanEvent.isZan());
                data.get(i).getListBean().setLiked_count(zanEvent.getZanNum());
                otherNotChange=false;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
    //发表评论
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentAddEvent commentAddEvent) {
        // Only new top-level comments on bubbles change the count; replies and other content types
        // are ignored.
        if ("comment".equals(commentAddEvent.getCommentOrReply())&&"bubble".equals(commentAddEvent.getType())) {//修改评论信息
            List<BubbleListItem> data = mAdapter.getData();
            for (int i=0;i<data.size();i++) {
                if (data.get(i).getListBean().getId().equals(commentAddEvent.getId())) {
                    data.get(i).getListBean().setComment_count(commentAddEvent.getCommentNun());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
    /**
     * Sticky, so a refresh event posted before registration is delivered inside the register call
     * in setupViews. That happens before setupRecView creates the adapter, which the null checks
     * allow for.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)//刷新事件
    public void onRefreshBubbleEvent(RefreshBubbleEvent refreshBubbleEvent) {
                if (mAdapter != null) {
                    mAdapter.setEnableLoadMore(false);
                }
                if (mSrl != null) {
                    mSrl.setRefreshing(true);
                }
                loadData(1);
    }

    @Override
    public void onDestroy() {
        // The guard keeps unregister from running for an instance that never registered.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }
}
