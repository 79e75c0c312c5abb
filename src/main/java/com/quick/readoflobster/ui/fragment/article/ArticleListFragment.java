/*
 * Shows one category of posts as a pull-to-refresh, paged list, asking ArticleListPresenter for
 * data and drawing its answers in showArticleList and showArticleListError. First-page loads
 * (loadtype 1) start from setup, swipe refresh, a city change event, a double-click event or a tap
 * on the status layout. Scrolling to the end raises mPage and loads with loadtype 2. Category 37
 * gets a city-picker header and its own request. For logged-in users, category 1 saves each
 * first-page result and appends earlier saved pages below it. The shared mPage, times and adapter
 * state tie these paths together.
 */
package com.quick.readoflobster.ui.fragment.article;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.ArticleListPresenter;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.view.article.IArticleListView;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.greendao.daoOperate.CityConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.ReadConfigDaoOpe;
import com.quick.readoflobster.greendao.daoOperate.RefreshNewsDaoOpe;
import com.quick.readoflobster.greendao.entity.CityConfig;
import com.quick.readoflobster.greendao.entity.ReadConfig;
import com.quick.readoflobster.greendao.entity.RefreshNews;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleADActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.article.TripartiteChannelWebViewActivity;
import com.quick.readoflobster.ui.activity.location.CityPickerActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.ArticleListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.CityChangeEvent;
import com.quick.readoflobster.ui.event.DoubleClickEvent;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章列表(推荐,热点,热点等)
 */

public class ArticleListFragment extends BaseMvpFragment<ArticleListPresenter> implements IArticleListView {

    private static final String TAG = "ArticleListFragment";
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.recView)
    RecyclerView mRecView;

    /**
     * Read from the arguments in setupViews and left at 0 if none were given; the values 37 and 1
     * switch the header, the request method and the history handling throughout.
     */
    private int mCategoryId;
    private ArticleListAdapter mAdapter;
    /**
     * Page to request next: reset to 1 by every first-page load, raised before each load-more
     * request and lowered again if that request fails.
     */
    private int mPage = 1;
    /**
     * List handed to the adapter when it is created; later pages replace or extend the adapter
     * data through setNewData and addData.
     */
    private List<ArticleListItem> datas = new ArrayList<>();

    /**
     * Stores the category id under the same key that setupViews reads back.
     */
    public static ArticleListFragment newInstance(int categoryId) {
        ArticleListFragment fragment = new ArticleListFragment();
        Bundle bundle = new Bundle(1);
        bundle.putInt("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null)
            mCategoryId = bundle.getInt("category_id");
        // Guarded because EventBus rejects a second registration of the same subscriber; onDestroy
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Puts the status layout into its starting state before the first request is sent.
        setLoadDataStatus(10);
        setupRecView();
    }

    private void setupRecView() {
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(getActivity()));
        mRecView.addOnScrollListener(mOnScrollListener);
        mRecView.setAdapter(mAdapter = new ArticleListAdapter(getActivity(), datas));
        // The header needs the adapter to exist already, and it shifts adapter positions by one,
        // which setIsRead compensates for.
        if (mCategoryId == 37)
            addChangeCityView();
        mSrl.setColorSchemeResources(R.color.colorBase, R.color.colorAccent);
        mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off so no page-2 request starts while the first page is
                // being replaced.
                mAdapter.setEnableLoadMore(false);
                mPage = 1;
                // Refresh picks its request by category; only here does category 1 go through
                // getRecommendArticles, while loadArticleList sends it through getArticleList.
                if (mCategoryId == 37)
                    presenter.getLocalArticleList(mPage, getCity(), 1);
                else if (mCategoryId == 1) {
                    presenter.getRecommendArticles(mPage, mCategoryId, 1, getCity(), "refresh");
                } else {
                    presenter.getArticleList(mPage, mCategoryId, 1, getCity());
                }
            }
        });
        // Passing mRecView lets the adapter notice when this list reaches its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Swipe refresh is disabled while a page is appended and enabled again in both
                // result callbacks.
                if (mSrl != null)
                    mSrl.setEnabled(false);

                // mPage is raised before the request, and showArticleListError lowers it again so
                // that a retry asks for the same page.
                mPage++;
                loadArticleList(2);
            }
        }, mRecView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                /**
                 *   0广告文章 1文章 2fragment 3视频 4相册 5链接
                 */
                int postType = -1;
                ArticleListItem item = (ArticleListItem) adapter.getItem(position);
                if (item != null) {
                    if (item.getPost() != null) {
                        String code = item.getPost().getCode();
                        String type = item.getPost().getType();
                        int id = item.getPost().getId();

                        // Maps the server type string to the local code in the legend above; an
                        // unknown type keeps -1 and the second switch then does nothing.
                        switch (type) {
                            case "text_image":
                                postType = 1;
                                break;
                            case "albums":
                                postType = 4;
                                break;
                            case "fragment":
                                postType = 2;
                                break;
                            case "video":
                                postType = 3;
                                break;
                            case "ext_links":
                                postType = 5;
                                break;
                            case "ad_article":
                                postType = 0;
                                break;
                        }
                        switch (postType) {
                            case 0:
                                // Ad posts open by URL and profit and, unlike the other types, are
                                // not marked as read.
                                ArticleADActivity.start(getActivity(), "分享赚钱", item.getPost().getUrl(), id + "", item.getPost().getProfit() + "");
                                break;
                            case 1:
                                ArticleDetailActivity.start(getActivity(), code, id + "");
                                setIsRead(item.getPost(), id + "", position);
                                break;
                            case 2:
                                FragmentDetailActivity.start(getActivity(), code, id + "");
                                setIsRead(item.getPost(), id + "", position);
                                break;
                            case 3:
                                VideoDetailActivity.start(getActivity(), code, id + "");
                                setIsRead(item.getPost(), id + "", position);
                                break;
                            case 4:
                                AlbumDetailActivity.start(getActivity(), code, id + "");
                                setIsRead(item.getPost(), id + "", position);
                                break;
                            case 5:
                                TripartiteChannelWebViewActivity.start(getActivity(), code);
                                setIsRead(item.getPost(), id + "", position);
                                break;
                        }
                    } else {
                        // A row with no post, such as the history marker made in addHistoryData,
                        // reloads the first page and jumps back to the top.
                        mAdapter.setEnableLoadMore(false);
                        loadArticleList(1);
                        mRecView.scrollToPosition(0);
                    }
                }
            }
        });
        loadArticleList(1);
        animationStart();
    }

    /**
     * Marks the post read in memory and redraws its row, then stores its id with a timestamp; a
     * repeated click finds the existing record and saves nothing.
     */
    private void setIsRead(Post post, String postId, int position) {
        post.setRead(true);
        if (mCategoryId == 37) { //同城列表有切换城市的头布局,所以position要加1
            mAdapter.notifyItemChanged(position + 1);
        } else {
            mAdapter.notifyItemChanged(position);
        }
        if (ReadConfigDaoOpe.queryWhere(App.getContext(), postId) == null) {
            ReadConfig readConfig = new ReadConfig();
            readConfig.setCode(postId);
            readConfig.setTime(Calendar.getInstance().getTimeInMillis());
            ReadConfigDaoOpe.saveData(App.getContext(), readConfig);
        }
    }

    private void animationStart() {
        TranslateAnimation animation = new TranslateAnimation(0, -35f, 0, 0);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setDuration(300);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
    }

    /**
     * Inflates the change-city header; a tap opens CityPickerActivity, and onCityChangeEvent
     * reloads page 1 whenever a city change is posted.
     */
    private void addChangeCityView() {
        View cpView = View.inflate(getActivity(), R.layout.cp_view_change_city, null);
        LinearLayout llChangeCity = (LinearLayout) cpView.findViewById(R.id.tvChangeCity);
        llChangeCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CityPickerActivity.start(getActivity());
            }
        });
        // Index 0 places this view above any other header.
        mAdapter.addHeaderView(cpView, 0);
    }

    /**
     * loadtype 1 means a fresh first page and resets mPage; loadtype 2 appends the page already
     * held in mPage. Category 37 requests by city only, and the others by category and city.
     */
    private void loadArticleList(int loadtype) {
        if (loadtype == 1)
            mPage = 1;
        if (mCategoryId == 37)
            presenter.getLocalArticleList(mPage, getCity(), loadtype);
        else {
            presenter.getArticleList(mPage, mCategoryId, loadtype, getCity());
        }
    }


    @Override
    public void showArticleList(PostList postList, int loadtype) {
        // Any answer from the server ends a run of connection errors, so the counter used in
        // showArticleListError starts again.
        times = 0;
        if (postList.isSuccess()) {
            List<ArticleListItem> articleListItems = processPost(postList);
            if (loadtype == 1) {
                // Only category 1 first pages of logged-in users are saved, as RefreshNews
                // snapshots of type "article"; addHistoryData reads these back.
                if (AppContext.isUserLogedin()) {
                    if (mCategoryId == 1) {
                        RefreshNews refreshNews = new RefreshNews();
                        refreshNews.setTime(Calendar.getInstance().getTimeInMillis());
                        refreshNews.setPostList(postList);
                        refreshNews.setType("article");
                        RefreshNewsDaoOpe.saveData(App.getContext(), refreshNews);
                    }
                }
                // Old footers, such as a no-more notice, are cleared before the first page is
                // replaced.
                mAdapter.removeAllFooterView();
                if (articleListItems.size() == 0) {
                    mAdapter.setEnableLoadMore(false);
                    mSrl.setRefreshing(false);
                    // An empty first page gives category 37 an empty list with a city-specific
                    // footer, while other categories switch the status layout instead.
                    if (mCategoryId != 37) {
                        setLoadDataStatus(12);
                    } else {
                        setLoadDataStatus(11);
                        mAdapter.setNewData(new ArrayList<>());
                        mAdapter.notifyDataSetChanged();
                        showNoMoreData(R.layout.item_article_data_city_no);
                    }
                } else {
                    mSrl.setRefreshing(false);
                    mAdapter.setNewData(articleListItems);
                    mAdapter.setEnableLoadMore(true);
                    setLoadDataStatus(11);
                }
                mPage = 1;
                // History goes below the fresh page; the snapshot saved just above is now the
                // newest entry, and addHistoryData skips it.
                if (AppContext.isUserLogedin()) {
                    addHistoryData();
                }
            } else if (loadtype == 2) {
                // For an appended page, an empty result ends loading for good and adds the no-more
                // footer.
                if (postList.getList().size() > 0) {
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreEnd(true);
                    showNoMoreData(R.layout.item_article_data_nomore);
                }
                mAdapter.addData(articleListItems);
                mAdapter.loadMoreComplete();
                mSrl.setEnabled(true);
                setLoadDataStatus(11);
            }
        } else {
            // A response marked unsuccessful stops both loading modes. On page 1, category 37
            // shows an empty list with a failure footer and the other categories change the status
            // layout; on later pages only the no-more footer is added.
            mSrl.setRefreshing(false);
            mSrl.setEnabled(true);
            mAdapter.loadMoreEnd(true);
            if (mPage == 1) {
                if (mCategoryId != 37)
                    setLoadDataStatus(13);
                else {
                    setLoadDataStatus(11);
                    mAdapter.removeAllFooterView();
                    mAdapter.setNewData(new ArrayList<>());
                    LinearLayout footView = (LinearLayout) LayoutInflater.from(App.getContext()).inflate(R.layout.item_article_data_city_no, null);
                    ((TextView) footView.findViewById(R.id.tv_city)).setText("-------------- 获取当前城市数据失败 --------------");
                    mAdapter.addFooterView(footView);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                showNoMoreData(R.layout.item_article_data_nomore);
            }
        }
    }

    /***
     * 底部全部加载完成后加上的布局
     */
    private void showNoMoreData(int footResId) {
        // Each call adds one more footer; the next first-page result removes them all with
        // removeAllFooterView.
        LinearLayout footView = (LinearLayout) LayoutInflater.from(App.getContext()).inflate(footResId, null);
        mAdapter.addFooterView(footView);
    }

    /**
     * Counts failed requests in a row; showArticleList resets it to 0.
     */
    private int times = 0;

    @Override
    public void showArticleListError(Throwable throwable, int loadtype) {
        // For example, two connection errors in a row leave times at 2, so history is appended
        // after the first error only.
        times++;
        // Connection and unknown-host errors on category 1 set the same status as a successful
        // load (11), so saved history can stay in view; other categories and other error kinds use
        // 13.
        if (throwable instanceof ConnectException || throwable instanceof UnknownHostException) {
            if (mCategoryId == 1) {
                setLoadDataStatus(11);
                if (times < 2) //只在第一次连续连接错误时添加历史列表
                    addHistoryData();
            } else {
                setLoadDataStatus(13);
            }
            Toast.makeText(App.getContext(), "连接错误,请检查网络", Toast.LENGTH_LONG).show();
        } else if (throwable instanceof InterruptedIOException) {
            setLoadDataStatus(13);
            Toast.makeText(App.getContext(), "连接超时，请检查网络后重试", Toast.LENGTH_LONG).show();
        } else {
            setLoadDataStatus(13);
            Toast.makeText(App.getContext(), "其他错误", Toast.LENGTH_LONG).show();
        }
        // For loadtype 2, a failed request for page 3 leaves mPage at 2, so the next scroll asks
        // for page 3 again.
        if (loadtype == 1) {
            mAdapter.setEnableLoadMore(true);
            mSrl.setRefreshing(false);
            mSrl.setEnabled(true);
        } else if (loadtype == 2) {
            mPage--;
            mAdapter.loadMoreEnd(false);
            mAdapter.setEnableLoadMore(true);
            mSrl.setEnabled(true);
        }
    }

    /*****
     * 数据准备
     */
    private List<ArticleListItem> processPost(PostList pl) {
        // Turns each post into an adapter item whose first argument selects the row layout.
        // text_image posts choose by thumb: a thumb containing a comma, as in "a,b", gives 3, a
        // single non-empty thumb gives 2, and an empty one gives 1.
        List<ArticleListItem> list = new ArrayList<>();
        if (pl.getList() != null && !pl.getList().isEmpty()) {
            for (Post post : pl.getList()) {
                ArticleListItem articleListItem = null;
                if ("text_image".equals(post.getType())) {
                    if (!TextUtils.isEmpty(post.getThumb()) && post.getThumb().contains(
                            ",")) {
                        articleListItem = new ArticleListItem(3, post);
                    } else if (!TextUtils.isEmpty(post.getThumb()) && !post.getThumb().contains(
                            ",")) {
                        articleListItem = new ArticleListItem(2, post);
                    } else {
                        articleListItem = new ArticleListItem(1, post);
                    }
                } else if ("albums".equals(post.getType())) {
                    articleListItem = new ArticleListItem(4, post);
                } else if ("video".equals(post.getType())) {
                    articleListItem = new ArticleListItem(5, post);
                } else if ("fragment".equals(post.getType())) {
                    articleListItem = new ArticleListItem(6, post);
                } else if ("ext_links".equals(post.getType())) {
                    articleListItem = new ArticleListItem(12, post);
                } else if ("ad_article".equals(post.getType())) {
                    articleListItem = new ArticleListItem(13, post);
                }
                list.add(articleListItem);
            }
        }
        return list;
    }

    /***
     * 保证城市选择后不管点击了热点还是同城，获取的都是选择的城市列表
     * @return
     */
    private String getCity() {
        // The first stored CityConfig wins, so a city picked once applies to the requests of every
        // category; with none stored, a fixed default city is used.
        List<CityConfig> cityConfigs = CityConfigDaoOpe.queryAll(App.getContext());
        if (cityConfigs != null && cityConfigs.size() > 0) {
            String city = cityConfigs.get(0).getCity();
            return city;
        } else {
            return "上海";
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCityChangeEvent(CityChangeEvent change) {
        loadArticleList(1);
    }

    /**
     * 移除滚动监听
     */
    @Override
    public void onPause() {
        // Removing the listener on pause and adding it again on resume ties Glide pausing to the
        // time the list is visible.
        mRecView.removeOnScrollListener(mOnScrollListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing it first avoids a second copy, because setupRecView already added it before the
        // first onResume.
        mRecView.removeOnScrollListener(mOnScrollListener);
        mRecView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Pauses Glide image requests while the list is dragged or settling and resumes them once it
     * is idle.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    Glide.with(ArticleListFragment.this).resumeRequests();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    Glide.with(ArticleListFragment.this).pauseRequests();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    Glide.with(ArticleListFragment.this).pauseRequests();
                    break;
            }
        }
    };

    /**
     * View状态切换
     */
    private void setLoadDataStatus(int loadDataStatus) {
        // Each status change also installs a click listener that reloads page 1, so a tap on the
        // status layout acts as a retry.
        loadDataLayout.setStatus(loadDataStatus);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadArticleList(1);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoubleClickHomeEvent(DoubleClickEvent event) {
        //只处理首页位置的双击
        if (event.getPosition() == 0) {
            mSrl.setRefreshing(true);
            loadArticleList(1);
            mRecView.scrollToPosition(0);
        }
    }
    public static int FIRST_AD_POSITION = 3;
    public static int ITEMS_PER_AD = 3;

    @Override
    protected ArticleListPresenter createPresenter() {
        return new ArticleListPresenter(this);
    }

    /**
     * 添加历史列表,每一屏幕的信息逐一添加
     */
    private void addHistoryData() {
        // Appends up to four saved category-1 snapshots, newest first, and skips the most recent
        // one, which is the page just shown; a marker item of type 14 with no post heads the first
        // group.
        if (mCategoryId == 1) {
            List<RefreshNews> list = RefreshNewsDaoOpe.queryTypeWhere(getActivity(), "article");
            ArticleListItem historyItem = new ArticleListItem(14, null);
            if (list == null || list.isEmpty()) {

            } else {
                // With 7 snapshots, i runs 5, 4, 3, 2; with 3 snapshots, it runs 1, 0; with 0 or
                // 1, nothing is added.
                if (list.size() > 4) {
                    for (int i = list.size() - 2; i >= list.size() - 5; i--) {
                        List<ArticleListItem> articleListItems = processPost(list.get(i).getPostList());
                        if (i == list.size() - 2) {
                            articleListItems.add(0, historyItem);
                        }
                        mAdapter.addData(articleListItems);
                    }
                } else if (list.size() >= 2 && list.size() <= 4) {
                    for (int i = list.size() - 2; i >= 0; i--) {
                        List<ArticleListItem> articleListItems = processPost(list.get(i).getPostList());
                        if (i == list.size() - 2) {
                            articleListItems.add(0, historyItem);
                        }
                        mAdapter.addData(articleListItems);
                    }

                }
            }

        }
    }

}
