/*
 * Runs a search screen with two result modes. On open it asks the presenter for a list of hot
 * topics and shows them in a two-column grid. A typed or tapped query then drives both a post
 * search, shown in a RecyclerView, and a web search, shown in an embedded WebView. The post search
 * resets paging, rebuilds the result adapter in loadRecView and calls presenter.search; the reply
 * arrives in onSearchSuccess, and processPost maps it to row types. The web search puts the query
 * into a URL template and hands it to loadUrl, while two toggle buttons choose which result layout
 * is visible and mPage is shared between first loads and load-more requests.
 */
package com.quick.readoflobster.ui.activity.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.search.SearchPresenter;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.response.model.PostTopicName;
import com.quick.readoflobster.api.view.search.ISearchView;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.ArticleListAdapter;
import com.quick.readoflobster.ui.adapter.search.SearchHotAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.BaseWebView;
import com.quick.readoflobster.widget.GridLayoutManagerFixed;
import com.quick.readoflobster.widget.HorizontalDividerItemDecoration;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ComPositeSearchActivity extends BaseMvpActivity<SearchPresenter> implements ISearchView {

    @BindView(R.id.fl_hotList)
    FrameLayout flHotList;
    @BindView(R.id.fl_searchList)
    FrameLayout flSearchList;
    @BindView(R.id.hotRecView)
    RecyclerView mHotRecView;
    @BindView(R.id.searchListRecView)
    RecyclerView mSearchListRecView;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.tv_search)
    TextView mSearch;
    @BindView(R.id.btn_comsearch)
    TextView mBtnComSearch;
    @BindView(R.id.btn_search)
    TextView mBtnSearch;
    @BindView(R.id.loadDataLayoutWeb)
    LoadDataLayout loadDataLayoutWeb;
    @BindView(R.id.webView)
    BaseWebView mWebView;
    private SearchHotAdapter mHotAdapter;
    private ArticleListAdapter mSearchListAdapter;
    @BindView(R.id.tv_article_search)
    EditText mTvSearch;
    /**
     * Starting data for the hot-topic adapter; onGetHotSuccess gives the adapter the received list
     * instead.
     */
    private List<PostTopicName> hotList = new ArrayList<>();
    private static String key = "search";
    public static int ITEMS_PER_AD = 6;
    public static int FIRST_AD_POSITION = ITEMS_PER_AD / 2;
    /**
     * Post-search page index: 0 means the first page, which onSearchSuccess uses to choose between
     * replacing and appending rows; loadRecView resets it to 0 for every new query.
     */
    private int mPage = 0;
    /**
     * Last URL built by comsearch and passed to loadUrl.
     */
    String mWebUrl;
    /**
     * Initial data list handed to each ArticleListAdapter that loadRecView creates.
     */
    private List<ArticleListItem> searchDatas = new ArrayList<>();
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Opens this screen with no extras; all of its state comes from user input and the hot-list
     * request.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ComPositeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The box, the grid and its adapter are set up before the hot list is requested, so
        // mHotAdapter already exists when onGetHotSuccess calls setNewData.
        init();
        mHotRecView.setLayoutManager(new GridLayoutManagerFixed(ComPositeSearchActivity.this, 2));
        mHotAdapter = new SearchHotAdapter(hotList);
        mHotRecView.setAdapter(mHotAdapter);
        mHotRecView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(ComPositeSearchActivity.this).color(
                ContextCompat.getColor(ComPositeSearchActivity.this, R.color.article_item_pressed_bg_color)).build());
        mHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped topic's name becomes the query; the result area opens with the web
                // layout in front and the whole-site button selected, and both searches then run
                // with that name.
                PostTopicName topicName = (PostTopicName) adapter.getItem(position);
                //搜索
                if (topicName != null) {
                    mTvSearch.setText(topicName.getName());
                    flSearchList.setVisibility(View.VISIBLE);
                    loadDataLayoutWeb.setVisibility(View.VISIBLE);
                    loadDataLayout.setVisibility(View.GONE);
                    mBtnComSearch.setSelected(true);
                    mBtnSearch.setSelected(false);
                    // Both searches read the text just set, and each returns early with a warning
                    // toast if it is empty.
                    search();
                    comsearch();
                }
            }
        });
        presenter.getHotList();

    }


    /**
     * Gives the search box focus and a visible cursor, hides the cursor once the box holds text,
     * and makes the keyboard's search action run both searches.
     */
    private void init() {
        mTvSearch.setFocusable(true);
        mTvSearch.setFocusableInTouchMode(true);
        mTvSearch.requestFocus();
        mTvSearch.setCursorVisible(true);
        mTvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String newt = s.toString();
                // Only non-empty text hides the cursor; clearing the box leaves the cursor as it
                // was, and tapping the box turns it back on in onClick.
                if (!TextUtils.isEmpty(newt)) {
                    mTvSearch.setCursorVisible(false);
                }
            }
        });
        mTvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank or whitespace-only query is rejected with a toast, but the action is
                    // still reported as handled by returning true.
                    if (TextUtils.isEmpty(mTvSearch.getText().toString().trim())) {
                        ToastUtil.info(ComPositeSearchActivity.this, "请输入您想搜索的内容", true).show();
                        return true;
                    } else {
                        closeKeyboard();
                        search();
                        comsearch();
                        return true;
                    }
                }
                // Editor actions other than search are left to default handling.
                return false;
            }
        });

    }

    @Override
    public void onGetHotSuccess(List<PostTopicName> list) {
        // A null or empty list leaves both the grid and the search box unchanged.
        if (list != null && !list.isEmpty()) {
            // Each pass overwrites the box text, so only the last random pick remains; with 5
            // names the text is set 5 times and ends as one random name. Each setText also fires
            // afterTextChanged, which hides the cursor.
            for (int i = 0; i < list.size(); i++) {
                int index = new Random().nextInt(list.size());
                mTvSearch.setText(list.get(index).getName());
            }
            mHotAdapter.setNewData(list);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comsearch;
    }

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }


    /**
     * One handler serves five bound views, and each click is routed here by view id.
     */
    @OnClick({R.id.back_btn, R.id.tv_article_search, R.id.tv_search, R.id.btn_comsearch, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                closeKeyboard();
                finish();
                break;
            case R.id.tv_article_search:
                mTvSearch.setCursorVisible(true);
                showKeyboard(mTvSearch);
                break;
            case R.id.tv_search://1搜内容 2搜全站
                // Both searches start first, then the result area is shown with the web layout in
                // front and the whole-site button selected.
                search();
                comsearch();//全站搜索
                flSearchList.setVisibility(View.VISIBLE);
                loadDataLayoutWeb.setVisibility(View.VISIBLE);
                loadDataLayout.setVisibility(View.GONE);
                mBtnComSearch.setSelected(true);
                mBtnSearch.setSelected(false);
                break;
            case R.id.btn_comsearch://全站搜索
                mBtnComSearch.setSelected(true);
                mBtnSearch.setSelected(false);
                // Only the web search reruns here; the post list keeps its rows behind its hidden
                // layout.
                loadDataLayoutWeb.setVisibility(View.VISIBLE);
                loadDataLayout.setVisibility(View.GONE);
                comsearch();//全站搜索
                break;
            case R.id.btn_search://搜内容 点击的时候 重新搜一次
                mBtnComSearch.setSelected(false);
                mBtnSearch.setSelected(true);
                //搜内容
                loadDataLayoutWeb.setVisibility(View.GONE);
                loadDataLayout.setVisibility(View.VISIBLE);
                // search goes through loadRecView, which resets mPage to 0, so the list is rebuilt
                // from the first page.
                search();
                break;
        }
    }

    /**
     * The text is not trimmed here, so unlike the keyboard path a query made only of spaces passes
     * the empty check.
     */
    private void comsearch() {
        closeKeyboard();
        String searchStr = mTvSearch.getText().toString();
        if (TextUtils.isEmpty(searchStr)) {
            ToastUtil.warning(ComPositeSearchActivity.this, "请输入搜索内容", true).show();
            return;
        }
        // The web layout gets status 10 before loading, and loadUrl's page-finished callback moves
        // it to 11.
        setLoadDataWebStatus(10);
        String url = "https://yz.m.sm.cn/s?from=PARTNER_ID&q={key}";
        // Because the placeholder ends the template, this substring is exactly "{key}".
        String keyName = url.substring(url.indexOf("{"));//截取 {..} 区间的字符串
        // Uri.encode percent-escapes the query, so "a b" gives a URL ending in q=a%20b.
        url = url.replace(keyName, Uri.encode(searchStr));//将字符串替换为需要的字符串
        mWebUrl = url;
        loadUrl(mWebUrl);
    }

    /**
     * Type 1 makes load-more page through presenter.search; hotId is passed only to satisfy
     * loadRecView and is not used on that branch.
     */
    private void search() {
        closeKeyboard();
        String searchStr = mTvSearch.getText().toString();
        if (TextUtils.isEmpty(searchStr)) {
            ToastUtil.warning(ComPositeSearchActivity.this, "请输入搜索内容", true).show();
            return;
        }
        int type = 1;
        int hotId = 0;
        loadRecView(type, searchStr, hotId);
        presenter.search(searchStr, mPage);
    }

    /**
     * Empty URLs are skipped. The app's extra user-agent suffix is appended only when the current
     * agent does not already end with it, so repeated searches don't stack it: agent "UA" with
     * suffix "X" becomes "UAX" once and stays that way.
     */
    private void loadUrl(String mWebUrl) {
        if (!TextUtils.isEmpty(mWebUrl)) {
            String userAgent = mWebView.getSettings().getUserAgentString();
            String appendUserAgent = String.valueOf(AppContext.getAppendUserUserAgent());
            if (userAgent == null || !userAgent.endsWith(appendUserAgent)) {
                mWebView.getSettings().setUserAgentString(userAgent + appendUserAgent);
            }
            // syncCookie runs before loadUrl, so whatever it sets up for this URL is in place when
            // the page is requested.
            AppContext.syncCookie(this, mWebUrl);
            mWebView.loadUrl(mWebUrl);
            // The listener is replaced on every search. When a page finishes, it sets the web
            // layout to status 11 and calls presenter.smsearch.
            mWebView.setOnPageFinshListener(new BaseWebView.OnPageFinshListener() {
                @Override
                public void finish() {
                    setLoadDataWebStatus(11);
                    presenter.smsearch();
                }
            });
        }
    }

    @Override
    public void onSearchPsot(String posts) {
    }

    @Override
    protected void onPause() {
        // WebView.onPause stops extra page processing, such as animations, while the screen is not
        // visible; onResume below restarts it.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mWebView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from loadDataLayoutWeb before destroy(), as the platform expects
        // a WebView to be out of the view hierarchy when it is destroyed.
        if (mWebView != null) {
            loadDataLayoutWeb.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
        }
    }

    /**
     * The load-more and item-click listeners capture type, searchStr and hotId. As a result, later
     * pages keep using this call's query even if the box text changes afterwards.
     */
    private void loadRecView(final int type, final String searchStr, final int hotId) {
        mPage = 0;
        flHotList.setVisibility(View.GONE);
        setLoadDataStatus(10);
        mSearchListRecView.setLayoutManager(new LinearLayoutManagerFixed(ComPositeSearchActivity.this));
        // A new adapter for each query drops the previous query's rows and its listener closures.
        mSearchListAdapter = new ArticleListAdapter(ComPositeSearchActivity.this,searchDatas);
        mSearchListRecView.setAdapter(mSearchListAdapter);
        mSearchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page 0 is the server's first page (it reads p 0 as 1), so the first load-more asks
                // page 2. Each load-more request asks for the next page of the same query.
                mPage = Math.max(mPage, 1) + 1;
                // Type 1 pages the text query; any other type pages the hot-topic search by hotId.
                if (type == 1) {
                    presenter.search(searchStr, mPage);
                } else {
                    presenter.searchHot(hotId, mPage);
                }
            }
        }, mSearchListRecView);
        mSearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen that matches the post type, passing its code and its id
                // as a string. Types without a case here, such as ext_links and ad_article, which
                // processPost still turns into rows, do nothing when tapped.
                ArticleListItem item = (ArticleListItem) adapter.getItem(position);
                String postcode = item.getPost().getCode();
                int id = item.getPost().getId();
                String type = item.getPost().getType();
                switch (type) {
                    case "text_image":
                        ArticleDetailActivity.start(ComPositeSearchActivity.this, postcode, id + "");
                        break;
                    case "albums":
                        AlbumDetailActivity.start(ComPositeSearchActivity.this, postcode, id + "");
                        break;
                    case "fragment":
                        FragmentDetailActivity.start(ComPositeSearchActivity.this, postcode, id + "");
                        break;
                    case "video":
                        VideoDetailActivity.start(ComPositeSearchActivity.this, postcode, id + "");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onSearchSuccess(PostList postList) {
        // An empty or null first page sets status 12. An empty later page ends load-more and keeps
        // whatever rows are already shown.
        if (postList.getList() != null && !postList.getList().isEmpty()) {
            // On the first page (mPage 0) the rows are replaced; on later pages they are appended
            // and the pending load-more is marked complete.
            setLoadDataStatus(11);
            List<ArticleListItem> articlelists = processPost(postList);
            if (mPage == 0) {
                mSearchListAdapter.setNewData(articlelists);
            } else {
                mSearchListAdapter.addData(articlelists);
                mSearchListAdapter.loadMoreComplete();
            }
            // isMore decides whether the adapter keeps offering load-more; when it is false,
            // loadMoreEnd stops further requests.
            if (postList.isMore()) {
                mSearchListAdapter.setEnableLoadMore(true);
            } else {
                mSearchListAdapter.setEnableLoadMore(false);
                mSearchListAdapter.loadMoreEnd();
            }
        } else if (mPage == 0) {
            setLoadDataStatus(12);
        } else {
            mSearchListAdapter.loadMoreEnd();
        }
    }

    /**
     * Maps each post type to a row type number for ArticleListAdapter; a post whose type has no
     * case here gets no row and is dropped.
     */
    private List<ArticleListItem> processPost(PostList postList) {
        List<ArticleListItem> articlelist = new ArrayList<>();
        // This size call relies on getList() being non-null, which onSearchSuccess checks before
        // calling.
        if (postList.getList().size() > 0) {
            for (Post post : postList.getList()) {
                String type = post.getType();
                ArticleListItem item = null;
                switch (type) {
                    case "video":
                        item = new ArticleListItem(5, post);
                        break;
                    case "text_image":
                        // A thumb containing a comma gives row type 3, a non-empty thumb without
                        // one gives 2, and a null or empty thumb gives 1; for example,
                        // "a.jpg,b.jpg" maps to 3 and "a.jpg" to 2.
                        if (!TextUtils.isEmpty(post.getThumb()) && post.getThumb().contains(",")) {//三图
                            item = new ArticleListItem(3, post);
                        } else if (!TextUtils.isEmpty(post.getThumb()) && !post.getThumb().contains(",")) {
                            item = new ArticleListItem(2, post);
                        } else {
                            item = new ArticleListItem(1, post);
                        }
                        break;
                    case "albums":
                        item = new ArticleListItem(4, post);
                        break;
                    case "fragment":
                        item = new ArticleListItem(6, post);
                        break;
                    case "ext_links":
                        item = new ArticleListItem(12, post);
                        break;
                    case "ad_article":
                        item = new ArticleListItem(13, post);
                        break;
                }
                if (item != null) {
                    articlelist.add(item);
                }
            }
        }
        return articlelist;
    }

    /**
     * Sets the post-list layout's status; clicking that layout only writes a log entry and makes
     * no request.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("", "点击重试");
            }
        });
    }

    /**
     * Same as setLoadDataStatus, but for the web-result layout.
     */
    private void setLoadDataWebStatus(int status) {
        loadDataLayoutWeb.setStatus(status);
        loadDataLayoutWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("", "点击重试");
            }
        });
    }
}
