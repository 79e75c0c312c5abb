/*
 * Shows the user's saved posts as a paged list fetched through PostCollectionPresenter, opens the
 * matching detail screen on tap, and offers an edit mode for deleting several entries at once.
 * setupViews builds the adapter and asks for page 1; the presenter answers through
 * showCollectionList or showCollectionListError, and load-more advances page before asking again.
 * Edit mode is the CollectionAdapter show flag, toggled from the toolbar menu; while it is on,
 * taps fill the adapter's isSelected map and hasSelected position list, which the delete button
 * reads. Deleting drops the rows locally, sends their codes to the presenter, and
 * showDeleteCollection then leaves edit mode.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.PostCollectionPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CollectionListResp;
import com.quick.readoflobster.api.response.model.PostCollection;
import com.quick.readoflobster.api.view.user.setting.IPostCollectionView;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.user.setting.CollectionAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户收藏文章列表
 */
public class PostCollectionActivity extends BaseMvpActivity<PostCollectionPresenter> implements IPostCollectionView {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.llDelete)
    LinearLayout llDelete;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Built once in setupViews; its show flag marks edit mode and its isSelected and hasSelected
     * collections hold the current selection by adapter position.
     */
    private CollectionAdapter adapter;
    /**
     * Next page to request, starting at 1; incremented before each load-more request and reused by
     * the retry click on loadDataLayout.
     */
    private int page = 1;
    /**
     * Handed to the adapter at construction, then replaced by each response's list in
     * showCollectionList.
     */
    private List<PostCollection> mData = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu so showDeleteCollection can put the menu title back to 编辑; null
     * until the menu has been created.
     */
    private MenuItem mMenuItem = null;

    /**
     * Launches the screen with no extras; all content comes from the presenter once setupViews
     * runs.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PostCollectionActivity.class));
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setupToolbar();
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(this, RecyclerView.VERTICAL, false));
        adapter = new CollectionAdapter(this, mData);
        adapter.openLoadAnimation();
        adapter.setEnableLoadMore(true);
        // Each load-more event advances page first, so loadList asks for the following page, e.g.
        // 1 then 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadList();
            }
        }, recycler_view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside edit mode a tap opens the item; in edit mode it toggles that row's
                // checkbox and records the choice instead.
                if (!PostCollectionActivity.this.adapter.isShow()) {
                    PostCollection collection = (PostCollection) adapter.getItem(position);
                    if (collection != null) {
                        String type = collection.getType();
                        String code = collection.getCode();
                        long post = collection.getPost();
                        // type picks the detail screen; ext_links and any unlisted type both open
                        // ArticleDetailActivity, and post is passed on as a decimal string.
                        switch (type) {
                            case "fragment":
                                FragmentDetailActivity.start(PostCollectionActivity.this, code, post + "");
                                break;
                            case "video":
                                VideoDetailActivity.start(PostCollectionActivity.this, code, post + "");
                                break;
                            case "albums":
                                AlbumDetailActivity.start(PostCollectionActivity.this, code, post + "");
                                break;
                            case "ext_links":
                                ArticleDetailActivity.start(PostCollectionActivity.this, code, post + "");
                                break;
                            default:
                                ArticleDetailActivity.start(PostCollectionActivity.this, code, post + "");
                                break;
                        }
                    }
                } else {
                    // The holder is looked up by layout position so the visible CheckBox itself is
                    // toggled, and its new state is then mirrored into isSelected.
                    BaseViewHolder holder = (BaseViewHolder) recycler_view.findViewHolderForLayoutPosition(position);
                    ((CheckBox) holder.getView(R.id.cb)).toggle();
                    PostCollectionActivity.this.adapter.isSelected.put(position, ((CheckBox) holder.getView(R.id.cb)).isChecked());
                    // hasSelected holds positions as values; removal goes through Integer.valueOf
                    // so the value is removed rather than an index, e.g. with hasSelected [3] a
                    // tap on row 3 would otherwise ask for index 3 of a one-element list.
                    if (PostCollectionActivity.this.adapter.hasSelected.contains(position)) {
                        PostCollectionActivity.this.adapter.hasSelected.remove(Integer.valueOf(position));
                        // The label carries the selection count, e.g. 删除(2) after two rows are
                        // picked.
                        tvDelete.setText("删除(" + PostCollectionActivity.this.adapter.hasSelected.size() + ")");
                    } else {
                        PostCollectionActivity.this.adapter.hasSelected.add(position);
                        tvDelete.setText("删除(" + PostCollectionActivity.this.adapter.hasSelected.size() + ")");
                        tvDelete.setTextColor(ContextCompat.getColor(PostCollectionActivity.this, R.color.colorBase));
                    }
                }
            }
        });
        recycler_view.setAdapter(adapter);
        // First request; page is still 1 here, so loadList also switches on the loading status.
        loadList();
    }

    /**
     * Requests the current page; only page 1 sets loadDataLayout to status 10, so later pages load
     * under the adapter's own load-more footer.
     */
    private void loadList() {
        presenter.getCollectionList(page);
        if (page == 1) {
            setLoadDataStatus(10);
        }
    }

    /**
     * Sets the layout status and attaches a click listener that repeats the request for the
     * current page, so tapping the status view retries without changing page.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getCollectionList(page);
            }
        });
    }

    /**
     * Presenter callback with one page. A non-empty page sets status 11 and hands the rows to the
     * adapter; a page of fewer than 10 rows, e.g. 7, is taken as the last one and gets the
     * no-more-data footer.
     */
    @Override
    public void showCollectionList(CollectionListResp resp) {
        mData = resp.getList();
        if (mData != null && !mData.isEmpty()) {
            setLoadDataStatus(11);
            adapter.setList(mData);
            if (mData.size() < 10) {
                adapter.setFooterView(getNotMoreDataView());
            }
            adapter.addData(mData);
        } else {
            // An empty first page means nothing is saved, so status 12 is shown with an empty-list
            // message; an empty later page ends load-more instead.
            if (page == 1) {
                setLoadDataStatus(12);
                loadDataLayout.setEmptyText("您还没有收藏呢，赶快去收藏吧");
            } else {
                adapter.setFooterView(getNotMoreDataView());
                adapter.loadMoreEnd(true);
            }
        }
        // Reached from every branch so the adapter leaves its loading state.
        adapter.loadMoreComplete();
    }

    @Override
    public void showCollectionListError() {
        setLoadDataStatus(13);
    }


    /**
     * Delete button: only warns when no row is selected; otherwise collects the selected rows'
     * codes, clears their isSelected flags, removes them from the adapter and asks the presenter
     * to delete those codes.
     */
    @OnClick(R.id.tvDelete)
    public void onClick(View view) {
        if (adapter.hasSelected.size() == 0) {
            ToastUtil.warning(PostCollectionActivity.this, "请选择要删除的记录", true).show();
            return;
        }
        List<String> codes = new ArrayList<>();
        List<PostCollection> removed = new ArrayList<>();
        for (Integer integer : adapter.hasSelected) {
            // A position with no item yields null and is skipped, so it adds no code.
            PostCollection bean = adapter.getItem(integer);
            if (bean != null) {
                codes.add(bean.getCode());
                adapter.isSelected.put(integer, false);
                removed.add(bean);
            }
        }
        //先收集选中项再移除，避免移除时下标错位
        for (PostCollection bean : removed) {
            adapter.remove(adapter.getData().indexOf(bean));
        }
        // The rows are already gone from the list when the request is made; showDeleteCollection
        // then only resets edit mode and the selection.
        presenter.delete(codes);
    }

    /**
     * Presenter callback for the delete: on success it leaves edit mode, restores the title, menu
     * text and hidden delete bar and clears the selection; on failure only a toast is shown.
     */
    @Override
    public void showDeleteCollection(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(PostCollectionActivity.this, "删除成功", true).show();
            adapter.setShow(false);
            title.setText("我的收藏");
            // Relies on mMenuItem from onCreateOptionsMenu, which exists here because edit mode is
            // entered from that menu.
            mMenuItem.setTitle("编辑");
            llDelete.setVisibility(View.GONE);
            if (adapter.getItemCount() > 0) {
                tvDelete.setTextColor(ContextCompat.getColor(PostCollectionActivity.this, R.color.comm_msg_color));
            }
            resetState();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.error(PostCollectionActivity.this, "删除失败，请稍后再试", true).show();
        }
    }

    /**
     * Uses the toolbar as action bar with an up arrow but a blank built-in title, since the
     * heading is shown in the separate title TextView.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        title.setText("我的收藏");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the selection and the delete label, then performs the normal back action.
                resetState();
                PostCollectionActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Clearing before inflating keeps the item from being added twice if the menu is rebuilt.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.history_menu, menu);
        mMenuItem = menu.findItem(R.id.icon).setTitle("编辑");
        return true;
    }

    /**
     * The menu item toggles edit mode, but only when the adapter has rows; leaving edit mode also
     * clears the selection, and notifyDataSetChanged rebinds rows so their checkboxes follow the
     * mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.icon) {
            if (adapter.getItemCount() > 0) {
                if (!adapter.isShow()) {
                    adapter.setShow(true);
                    title.setText("编辑收藏");
                    item.setTitle("取消");
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    adapter.setShow(false);
                    title.setText("我的收藏");
                    item.setTitle("编辑");
                    llDelete.setVisibility(View.GONE);
                    resetState();
                }
                adapter.notifyDataSetChanged();
            }
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks every tracked position unselected, empties hasSelected and sets the delete label back
     * to plain 删除.
     */
    private void resetState() {
        for (int i = 0; i < adapter.isSelected.size(); i++) {
            adapter.isSelected.put(i, false);
            adapter.hasSelected.clear();
        }
        tvDelete.setText("删除");
    }

    /**
     * Supplies the presenter used above, with this activity as the view that receives its
     * callbacks.
     */
    @Override
    protected PostCollectionPresenter createPresenter() {
        return new PostCollectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_collection;
    }

}
