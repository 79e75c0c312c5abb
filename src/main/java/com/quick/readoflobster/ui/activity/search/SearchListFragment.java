/*
 * Shows search results for a query passed in arguments, as a paged list of posts. The group id
 * selects the request: 0 searches with an empty type string, 1 with "video", and any other value
 * sends nothing. Each reply goes through onSearchSuccess, which maps posts to list items in
 * processPost and then replaces or appends them. The load-more listener asks the presenter for the
 * next page, and a tap opens a detail screen chosen by the post type. The load-data layout shows
 * numeric statuses and re-requests the current page when tapped.
 */
package com.quick.readoflobster.ui.activity.search;

import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.search.SearchListPresenter;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostList;
import com.quick.readoflobster.api.view.search.ISearchListView;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.ArticleListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends BaseMvpFragment<SearchListPresenter> implements ISearchListView {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * 0 or 1 selects the request type; it is read from arguments in setupViews and changed by
     * updateArguments.
     */
    public int typeGroupId = 0;
    private String search;
    private List<ArticleListItem> searchDatas = new ArrayList<>();
    private ArticleListAdapter mSearchListAdapter;
    public static int FIRST_AD_POSITION = 3;
    public static int ITEMS_PER_AD = 3;
    /**
     * Page counters for the two groups. Load-more raises both together, so they stay equal and are
     * 1 only before the first load-more.
     */
    private int mPageAll = 1;
    private int mPageVideo = 1;

    /**
     * Keeps the group and query in arguments so they are restored if the fragment is recreated.
     */
    public static SearchListFragment newInstance(int groupId, String search) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle(2);
        args.putInt("groupId", groupId);
        args.putString("search", search);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments, builds the list, sends the first request, then sets status 10 on the
     * load-data layout.
     */
    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeGroupId = bundle.getInt("groupId");
            search = bundle.getString("search");
        }

        setupData();
        setLoadDataStatus(10);
    }

    /**
     * Changes the query and group for the next request and writes them back into the arguments; it
     * sends no request and does not reset the page counters.
     */
    public void updateArguments(int position, String search) {
        this.search = search;
        this.typeGroupId = position;
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putInt("groupId", position);
            bundle.putString("search", search);
        }

    }

    @Override
    protected SearchListPresenter createPresenter() {
        return new SearchListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_detail_list;
    }

    /**
     * Wires the adapter's load-more and click handlers, then sends the first-page request for the
     * current group.
     */
    protected void setupData() {

        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(getActivity(), OrientationHelper.VERTICAL, false));
        mSearchListAdapter = new ArticleListAdapter(getActivity(), searchDatas);
        recycler_view.setAdapter(mSearchListAdapter);

        mSearchListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Both counters advance although only one is sent, which keeps the first-page test
                // in onSearchSuccess consistent.
                mPageAll++;
                mPageVideo++;
                if (typeGroupId == 0) {
                    presenter.search("", search, mPageAll);
                } else if (typeGroupId == 1) {
                    presenter.search("video", search, mPageVideo);
                }
            }
        }, recycler_view);

        mSearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A post whose type matches none of these cases, such as "ad_article", opens
                // nothing when tapped; the id is passed as a string.
                ArticleListItem item = (ArticleListItem) adapter.getItem(position);
                String code = item.getPost().getCode();
                int article_id = item.getPost().getId();
                switch (item.getPost().getType()) {
                    case "text_image":
                        ArticleDetailActivity.start(getActivity(), code, article_id + "");
                        break;
                    case "fragment":
                        FragmentDetailActivity.start(getActivity(), code, article_id + "");
                        break;
                    case "ext_links":
                        ArticleDetailActivity.start(getActivity(), code, article_id + "");
                        break;
                    case "albums":
                        AlbumDetailActivity.start(getActivity(), code, article_id + "");
                        break;
                    case "video":
                        VideoDetailActivity.start(getActivity(), code, article_id + "");
                        break;
                }
            }
        });

        recycler_view.setAdapter(mSearchListAdapter);
        if (typeGroupId == 0) {
            presenter.search("", search, mPageAll);

        } else if (typeGroupId == 1) {
            presenter.search("video", search, mPageVideo);

        }
    }

    @Override
    public void onSearchSuccess(PostList postList) {
        // A null or empty list shows status 12 when nothing is shown yet, otherwise ends load-more.
        if (postList.getList() == null || postList.getList() != null && postList.getList().isEmpty()) {
            if (mSearchListAdapter.getData().isEmpty()) {
                setLoadDataStatus(12);
            } else {
                mSearchListAdapter.loadMoreComplete();
                mSearchListAdapter.setEnableLoadMore(false);
            }
        } else {
            // Status 11 is set for any non-empty reply, even when processPost then keeps none of
            // its posts.
            setLoadDataStatus(11);
            List<ArticleListItem> items = processPost(postList);
            // Every post had an unmapped type, so paging stops; loadMoreComplete is not called on
            // this path.
            if (items.size() == 0) {
                mSearchListAdapter.setEnableLoadMore(false);
                return;
            } else {
                // The first page replaces the list, as on a fresh search, and later pages append;
                // either way load-more is re-enabled and the loading footer is completed.
                if (mPageAll == 1 || mPageVideo == 1) {
                    mSearchListAdapter.setNewData(items);
                    mSearchListAdapter.setEnableLoadMore(true);
                } else {
                    mSearchListAdapter.addData(items);
                    mSearchListAdapter.setEnableLoadMore(true);
                }
                mSearchListAdapter.loadMoreComplete();
            }

        }
    }

    /**
     * Maps each post to a list item whose view type depends on the post type. Posts of other types
     * are skipped, so the result can be shorter than the reply or empty.
     */
    private List<ArticleListItem> processPost(PostList postList) {
        List<ArticleListItem> mDatas = new ArrayList<>();
        if (postList.getList().size() > 0) {
            for (Post post : postList.getList()) {
                ArticleListItem item = null;
                switch (post.getType()) {

                    // A thumb containing a comma gets type 3, a non-empty thumb without one gets
                    // 2, and an empty or null thumb gets 1.
                    case "text_image":
                        // 判断是否是多图文,图片数量是否为一张
                        if (!TextUtils.isEmpty(post.getThumb()) && post.getThumb().contains(",")) {
                            item = new ArticleListItem(3, post);

                        } else if (!TextUtils.isEmpty(post.getThumb()) && !post.getThumb().contains(",")) {
                            item = new ArticleListItem(2, post);

                        } else item = new ArticleListItem(1, post);
                        break;
                    case "albums":
                        item = new ArticleListItem(4, post);
                        break;
                    case "video":
                        item = new ArticleListItem(5, post);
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
                    mDatas.add(item);
                }
            }
        }

        return mDatas;
    }

    /**
     * Sets the status and, on every call, replaces the layout's click listener with one that
     * re-requests the current page for the group, so a retry does not advance the page.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);

        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (typeGroupId == 0) {
                    presenter.search("", search, mPageAll);
                } else if (typeGroupId == 1) {
                    presenter.search("video", search, mPageVideo);
                }
            }
        });
    }

}
