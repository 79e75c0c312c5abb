/*
 * Shows a paged, pull-to-refresh list of video posts for one category, requesting pages through
 * VideoListPresenter and getting results back through the IVideoListView callbacks. A refresh
 * (loadType 1) resets to page 1 and replaces the list, and a load-more (loadType 2) advances mPage
 * and appends, stepping the page back if that request fails. For category 1, each refresh made by
 * a logged-in user is stored locally. Earlier stored pages are appended under a divider item after
 * a refresh and also after a connection error. Item clicks open details, like or unlike, share, or
 * start a delayed view report.
 */
package com.quick.readoflobster.ui.fragment.video;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.video.VideoListPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.task.ProfitResult;
import com.quick.readoflobster.api.view.video.IVideoListView;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.greendao.daoOperate.RefreshNewsDaoOpe;
import com.quick.readoflobster.greendao.entity.RefreshNews;
import com.quick.readoflobster.helper.BaseShareDialog;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.VideoListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.DoubleClickEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;
import com.quick.readoflobster.widget.VideoPlayer;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class VideoListFragment extends BaseMvpFragment<VideoListPresenter> implements
    IVideoListView {

  private static final String TAG = "VideoListFragment";
  @BindView(R.id.srl)
  SwipeRefreshLayout mSrl;
  @BindView(R.id.recView)
  RecyclerView       mRecView;
  @BindView(R.id.loadDataLayout)
  LoadDataLayout     loadDataLayout;

  private VideoListAdapter       mAdapter;
  /**
   * The 1-based page to request: reset to 1 on refresh, raised before a load-more and lowered
   * again when that load-more fails.
   */
  private int                    mPage           = 1;
  private int                    mCategoryId;
  /**
   * Handed to the adapter when it is built; later changes go through the adapter's setNewData and
   * addData.
   */
  private List<ArticleListItem>  datas           = new ArrayList<>();
  public static  int             FIRST_AD_POSITION = 3;
  public  static int             ITEMS_PER_AD      = 3;
  private String                 code;
  /**
   * The pending 10-second report timer from initReportInfo; it is unsubscribed when the playing
   * row detaches and in onDestroy.
   */
  private Subscription subscribe;
  private int commitTimes = 0;   //是否提交成功,防止多次提交
  /**
   * Reset to 0 on every response that reaches showVideoList, so it counts consecutive errors.
   */
  private int times = 0;     //断网情况下加载错误按钮监听调用几次loadVideoList

  //创建fragment
  public static VideoListFragment newInstance(int categoryId) {
    // The category travels in the arguments Bundle so it is still there when the fragment is
    // recreated; setupViews reads it back, and mCategoryId stays 0 when there are no arguments.
    VideoListFragment fragment = new VideoListFragment();
    Bundle bundle = new Bundle(1);
    bundle.putInt("category_id", categoryId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_video_list;
  }

  @Override
  protected VideoListPresenter createPresenter() {
    return new VideoListPresenter(this);
  }

  @Override
  protected void setupViews(View view, Bundle savedInstanceState) {

    Bundle bundle = getArguments();
    if (bundle != null) {
      mCategoryId = bundle.getInt("category_id");
    }

    //初始化recyclerview
    setupRecView();

    // setupRecView has already sent the first page request, so this status is set while that
    // request is pending.
    setLoadDataStatus(10);

    initListenr();

    // Guarded because EventBus throws when the same subscriber registers twice.
    if(!EventBus.getDefault().isRegistered(this)){
      EventBus.getDefault().register(this);
    }
  }
  /**
   * 停止播放视频并取消订阅
   */
  private void initListenr(){
    //界面滑动检测事件
    mRecView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
      @Override
      public void onChildViewAttachedToWindow(View view) {
      }

      @Override
      public void onChildViewDetachedFromWindow(View view) {
        try {
          // Playback is released only when the detached row's player is playing and is the one the
          // shared media manager is playing, so scrolling away an idle row leaves other playback
          // alone.
          VideoPlayer jzVideoPlayerStandard = view.findViewById(R.id.vieoView);
          // 3: 正在播放
          if (jzVideoPlayerStandard != null &&
              jzVideoPlayerStandard.currentState == 3 &&
              jzVideoPlayerStandard.getCurrentUrl() != null &&
              JZMediaManager.getCurrentUrl() != null &&
              JZMediaManager.getCurrentUrl().equals(jzVideoPlayerStandard.getCurrentUrl())) {
            Jzvd.releaseAllVideos(); //界面滑走释放视频

            //界面滑走取消订阅
            if(subscribe != null && !subscribe.isUnsubscribed()){
              subscribe.unsubscribe();
              subscribe = null;
            }

          }
        } catch (Exception e) {
          // If the check itself fails, all playback is still released.
          Jzvd.releaseAllVideos();
          e.printStackTrace();
        }
      }
    });
  }

  private void setupRecView() {
    mRecView.setLayoutManager(new LinearLayoutManagerFixed(getActivity()));
    //初始化adapter
    mAdapter = new VideoListAdapter(getActivity(), datas);
    mRecView.setAdapter(mAdapter);

    mSrl.setColorSchemeResources(R.color.colorBase, R.color.colorAccent);
    //swipeRefreshLayout 下拉刷新
    mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        mAdapter.setEnableLoadMore(false);  //刷新时禁止Adapter加载更多
        loadVideoList(1);
      }
    });

    //adapter 加载更多
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        //加载更多时禁止使用手势下拉刷新
        if(mSrl != null)
          mSrl.setEnabled(false);

        // The page is raised before the request; the failure paths in showVideoList and
        // showVideoListError lower it again.
        mPage += 1;
        loadVideoList(2);
      }
    }, mRecView);

    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onItemClick(view, position);
      }
    });

    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 14 is the divider that addHistoryData puts above the stored pages; tapping it
        // refreshes from page 1 and scrolls to the top.
        ArticleListItem item = (ArticleListItem) adapter.getItem(position);
        if (item != null && 14 == item.getItemType()) {
          mAdapter.setEnableLoadMore(false);
          loadVideoList(1);
          mRecView.scrollToPosition(0);
        }
      }
    });
    loadVideoList(1);
  }

  /**
   * loadType is passed through the presenter and comes back in showVideoList or
   * showVideoListError, which branch on 1 (refresh) and 2 (load more).
   */
  private void loadVideoList(int loadType) {
    if (loadType == 1) {
      mPage = 1;
    }
    presenter.getVideoList(mPage, mCategoryId, loadType);
  }


  /**
   * 查询到视频时添加到内存
   * loadType  1加载刷新  2加载更多
   *
   * @param postList
   */
  @Override
  public void showVideoList(PostList postList,int loadType) {
    times = 0;
    if (postList.isSuccess()) {
      List<ArticleListItem> data = processData(postList.getList());

      if (loadType == 1) {
        // Each successful refresh of category 1 by a logged-in user is saved with its time under
        // type video; addHistoryData reads these records back.
        if (AppContext.isUserLogedin() && mCategoryId == 1) {
          RefreshNews refreshNews = new RefreshNews();
          refreshNews.setTime(Calendar.getInstance().getTimeInMillis());
          refreshNews.setPostList(postList);
          refreshNews.setType("video");
          RefreshNewsDaoOpe.saveData(App.getContext(), refreshNews);
        }

        // processData yields one entry per post, so data is empty only when the response list is
        // null or empty.
        if (data.size() == 0) {
          mAdapter.setEnableLoadMore(false);
          mSrl.setRefreshing(false); //关闭刷新
          setLoadDataStatus(12);
        } else {
          mSrl.setRefreshing(false); //关闭刷新
          mAdapter.setEnableLoadMore(true);
          mAdapter.setNewData(data);
          setLoadDataStatus(11);
        }

        mPage = 1;
        if (AppContext.isUserLogedin()) {
          addHistoryData();
        }
      } else if (loadType == 2) {
        if(postList.getList().size() > 0){  //判断网络请求item是否为0
          mAdapter.loadMoreEnd(false);
        }else{
          mAdapter.loadMoreEnd(true);  //关闭加载
        }
        
        // Pull-to-refresh was turned off when the load-more started and is turned on again here.
        mSrl.setEnabled(true);      //开启refresh
        mAdapter.addData(data);
        mAdapter.loadMoreComplete();
        setLoadDataStatus(11);
      }

    } else {
      mSrl.setRefreshing(false); //关闭刷新
      mSrl.setEnabled(true);      //开启refresh
      mAdapter.loadMoreEnd(true);         //关闭加载
      // On the first page the error status is shown; on later pages a no-more footer is added
      // below the list instead.
      if (mPage == 1) {
        setLoadDataStatus(13);
      } else {
        LinearLayout noDataView = (LinearLayout) LayoutInflater.from(App.getContext()).inflate(
            R.layout.item_article_data_nomore, null);
        mAdapter.addFooterView(noDataView);
      }
      // Stepping back means the next load-more asks for the same page: if page 3 fails, mPage
      // returns to 2, and the next load-more raises it to 3 again.
      if (loadType == 2) {
        mPage -= 1;
      }
    }
  }

  /**
   * Appends stored category-1 pages after the current list, walking back from the second-to-last
   * record, and uses at most four records. With 6 records i runs 4, 3, 2, 1; with 3 records it
   * runs 1, 0; with 0 or 1 record nothing is added.
   */
  private void addHistoryData() {
    if (mCategoryId == 1) {
      List<RefreshNews> list = RefreshNewsDaoOpe.queryTypeWhere(getActivity(), "video");

      ArticleListItem articleListItem = new ArticleListItem(14, null);
      if (list != null && !list.isEmpty()) {
        if (list.size() > 4) {
          for (int i = list.size() - 2; i >= list.size() - 5; i--) {

            List<ArticleListItem> data = processData(list.get(i).getPostList().getList());

            if (i == list.size() - 2) {
              // The single divider item goes in front of the first appended batch only.
              data.add(0, articleListItem);
            }

            mAdapter.addData(data);
          }
        } else if (list.size() >= 2 && list.size() <= 4) {
          for (int i = list.size() - 2; i >= 0; i--) {

            List<ArticleListItem> data = processData(list.get(i).getPostList().getList());

            if (i == list.size() - 2) {
              data.add(0, articleListItem);
            }

            mAdapter.addData(data);
          }
        }
      }
    }
  }

  /**
   * Builds one entry per post, in order: an item of type 5 holding the post when its type is
   * video, and null for any other type. A null or empty list gives an empty result.
   */
  private List<ArticleListItem> processData(List<Post> postList) {

    ArticleListItem articleListItem;
    List<ArticleListItem> datas = new ArrayList<>();

    if (postList != null && !postList.isEmpty()) {
      //遍历查到的list,如果type为video,才添加数据,直播不添加
      Iterator<Post> iterator = postList.iterator();
      while (iterator.hasNext()) {
        Post post = iterator.next();
        articleListItem = null;
        if ("video".equals(post.getType())) {
          articleListItem = new ArticleListItem(5, post);
        }

        datas.add(articleListItem);
      }
    }

    return datas;
  }

  private void onItemClick(View view, int position) {
    // Null entries and type 7 items are ignored.
    ArticleListItem item = mAdapter.getItem(position);
    if(item == null || 7 == item.getItemType()){
      return;
    }
    Post post = item.getPost();
    // Kept in a field so onResume can request the share profit for the post clicked last.
    code = post.getCode();
    int id = post.getId();

    switch (view.getId()) {
      case R.id.ivMore:
        if (!AppContext.isUserLogedin()) {
          LoginNewActivity.start(getActivity());
        } else {
          if (post == null) {
            ToastUtil.warning(getActivity(), "请稍候再试");
          } else {
            new BaseShareDialog(getActivity(), post.getCode(), "webpage",
                post.getTitle(), post.getThumb(),
                post.isCollection()).show();
          }

        }
        break;
      case R.id.ll_info:
      case R.id.ll_resource:
      case R.id.tv_title:
      case R.id.ll_comment:
        VideoDetailActivity.start(getActivity(),code,""+id);
        break;

      case R.id.ll_zan:
        if (!AppContext.isUserLogedin()) {
          LoginNewActivity.start(getActivity());
        } else {
          // The current like state decides which request is sent; showZan or showCancleZan then
          // update the row at the same position.
          if (post.isUp()) {
            presenter.articleCancleZan("" + post.getId(), position);
          } else {
            presenter.articleZan("" + post.getId(), position);
          }
        }

        break;
        case R.id.item_video:
        //上报视频信息
        initReportInfo(post.getCode());

        break;
    }
  }
  /**
   * 10s后提交一次视频信息
   * @param mCode
   */
  private void initReportInfo(final String mCode) {
    // Observable.timer emits once after 10 seconds on RxJava's computation scheduler, so the
    // callback runs off the main thread; the field holds the most recent timer.
    subscribe = Observable.timer(10000,TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
      @Override
      public void call(Long aLong) {
        if(commitTimes > 1 || !AppContext.isUserLogedin()){    //如果已经提交过或者用户没有登录不提交
          return;
        }
        presenter.getPreference(mCode);
        commitTimes++;
      }
    });
  }

  @Override
  public void showZan(BaseResult result, int position) {
    if (result.isSuccess()) {
      // The post is changed in place and its count is raised by one, then only that row is
      // redrawn.
      mAdapter.getData().get(position).getPost().setUp(true);
      mAdapter.getData().get(position).getPost().setUp_count(
          mAdapter.getItem(position).getPost().getUp_count() + 1);
      mAdapter.notifyItemChanged(position);
    } else {
      ToastUtil.normal(getActivity(), result.getMsg()).show();
    }
  }

  @Override
  public void showCancleZan(BaseResult result, int position) {
    if (result.isSuccess()) {
      // Mirrors showZan: clears the like flag and lowers the count by one.
      mAdapter.getData().get(position).getPost().setUp(false);
      mAdapter.getData().get(position).getPost().setUp_count(
          mAdapter.getItem(position).getPost().getUp_count() - 1);
      mAdapter.notifyItemChanged(position);
    } else {
      ToastUtil.normal(getActivity(), result.getMsg()).show();
    }
  }

  @Override
  public void showVideoListError(Throwable e, int loadType) {
    times++;
    // For connection and host-lookup errors, category 1 shows status 11 and falls back to stored
    // pages, while other categories show status 13.
    if (e instanceof ConnectException || e instanceof  UnknownHostException) {
      if(mCategoryId == 1){
        setLoadDataStatus(11);
        // Stored pages are appended only on the first consecutive failure, when times is 1, so
        // later retries without a network do not add them again.
        if(times < 2){
          addHistoryData();
        }
      }else{
        setLoadDataStatus(13);
      }

      Toast.makeText(App.getContext(),"连接错误,请检查网络",Toast.LENGTH_LONG).show();
    } else if(e instanceof InterruptedIOException){
      setLoadDataStatus(13);
      Toast.makeText(App.getContext(), "连接超时，请检查网络后重试", Toast.LENGTH_LONG).show();
    } else{
      setLoadDataStatus(13);
      Toast.makeText(App.getContext(),"其他错误，请稍候再试",Toast.LENGTH_LONG).show();
    }
    // A failed refresh stops the spinner. A failed load-more steps mPage back as showVideoList
    // does, so the same page is requested again.
    if (loadType == 1) {
      mAdapter.setEnableLoadMore(true);
      mSrl.setRefreshing(false); //关闭刷新
      mSrl.setEnabled(true);
    } else if (loadType == 2) {
      mPage -= 1;
      mAdapter.loadMoreEnd(false);
      mAdapter.setEnableLoadMore(true);
      mSrl.setEnabled(true);
    }
  }

  @Override
  public void showProfit(ProfitResult result) {
    if (result.isSuccess()) {
      ToastUtil.profit(getActivity(), result.getProfit(), "").show();
    }
  }

  @Override
  public void onPause() {
    // Releasing here stops playback whenever the fragment leaves the foreground.
    super.onPause();
    //滑走父Fragmentpause
    Jzvd.releaseAllVideos();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels a pending report timer so its callback does not reach the presenter after
    // destruction.
    if(subscribe != null && !subscribe.isUnsubscribed()){
      subscribe.unsubscribe();
      subscribe = null;
    }
    if(EventBus.getDefault().isRegistered(VideoListFragment.this)){
      EventBus.getDefault().unregister(VideoListFragment.this);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // clickShare is a static flag on BaseShareDialog; when it is set on return, one profit request
    // is sent for the last clicked post, and the flag is cleared so the request is not repeated.
    if (BaseShareDialog.clickShare) {
      if (!TextUtils.isEmpty(code)) {
        presenter.getProfit(code);
      }
      BaseShareDialog.clickShare = false;
    }
  }

  /**
   * 设置加载视频页面的状态以及按钮点击事项
   */
  private void setLoadDataStatus(int status) {
    //设置状态
    loadDataLayout.setStatus(status);
    // Each call sets a new listener in place of the last, so a tap on the status layout always
    // reloads page 1.
    loadDataLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadVideoList(1);
      }
    });
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDoubleClickVideoEvent(DoubleClickEvent event){
    // Only events for position 1 refresh the list; the spinner is turned on in code because no
    // pull gesture started this refresh.
    if(event.getPosition() == 1) {
      mSrl.setRefreshing(true);
      loadVideoList(1);
      mRecView.scrollToPosition(0);
    }
  }

}
