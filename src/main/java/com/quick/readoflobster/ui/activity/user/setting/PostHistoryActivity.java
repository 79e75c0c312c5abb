/*
 * Lists the posts the user has read, paged from a local database through OttDBHelper, opens the
 * matching detail screen on tap, and supports an edit mode for deleting several history entries.
 * loadList gets each page straight back from getReadHistory and feeds the adapter itself, with
 * page 0 meaning rebuild from the start after a deletion. Edit mode is the HistoryAdapter show
 * flag, toggled from the menu; taps then fill the adapter's isSelected map and hasSelected
 * position list. Deleting removes the selected entries from the database, leaves edit mode and
 * reloads; the inherited dbHelper is created on first use and closed in onDestroy.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import com.quick.readoflobster.api.presenter.user.setting.PostUserHistoryPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.model.PostUserHistory;
import com.quick.readoflobster.api.view.user.setting.IPostUserHistoryView;
import com.quick.readoflobster.helper.OttDBHelper;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.user.setting.HistoryAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

public class PostHistoryActivity extends BaseKinedStatusBarActivity<PostUserHistoryPresenter> implements IPostUserHistoryView {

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

    private HistoryAdapter adapter;
    /**
     * Page passed to getReadHistory; starts at 1, load-more increments it, and a successful delete
     * sets it to 0 so the next load replaces the list.
     */
    private int page = 1;
    private List<PostUserHistory> mData = new ArrayList<>();
    /**
     * Captured in onCreateOptionsMenu so a successful delete can reset its title to 编辑.
     */
    private MenuItem mMenuItem = null;

    public static void start(Context context) {
        Intent starter = new Intent(context, PostHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        setupToolbar();
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(this, RecyclerView.VERTICAL, false));
        adapter = new HistoryAdapter(this, mData);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced and load-more switched off before reading, so the adapter can't
                // fire again mid-read; loadList switches it back on when rows arrive.
                page++;
                adapter.setEnableLoadMore(false);
                loadList();
            }
        }, recycler_view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!PostHistoryActivity.this.adapter.isShow()) {
                    PostUserHistory history = (PostUserHistory) adapter.getItem(position);
                    if (history != null) {
                        String type = history.getType();
                        String code = history.getCode();
                        Long post = history.getPost();
                        // type picks the detail screen; text_image, ext_links and any unlisted
                        // type all open ArticleDetailActivity.
                        switch (type) {
                            case "fragment":
                                FragmentDetailActivity.start(PostHistoryActivity.this, code, post + "");
                                break;
                            case "video":
                                VideoDetailActivity.start(PostHistoryActivity.this, code, post + "");
                                break;
                            case "albums":
                                AlbumDetailActivity.start(PostHistoryActivity.this, code, post + "");
                                break;
                            case "ext_links":
                                ArticleDetailActivity.start(PostHistoryActivity.this, code, post + "");
                                break;
                            case "text_image":
                                ArticleDetailActivity.start(PostHistoryActivity.this, code, post + "");
                                break;
                            default:
                                ArticleDetailActivity.start(PostHistoryActivity.this, code, post + "");
                                break;
                        }
                    }
                } else {
                    // The visible CheckBox is toggled through its holder and its new state copied
                    // into isSelected.
                    BaseViewHolder holder = (BaseViewHolder) recycler_view.findViewHolderForLayoutPosition(position);
                    ((CheckBox) holder.getView(R.id.cb)).toggle();
                    PostHistoryActivity.this.adapter.isSelected.put(position, ((CheckBox) holder.getView(R.id.cb)).isChecked());
                    // Deselecting removes the position by value; when that empties the selection
                    // the label loses its count and returns to the muted colour, e.g. selection
                    // [2] then a tap on row 2 shows plain 删除.
                    if (PostHistoryActivity.this.adapter.hasSelected.contains(position)) {
                        PostHistoryActivity.this.adapter.hasSelected.remove(Integer.valueOf(position));
                        if (PostHistoryActivity.this.adapter.hasSelected.isEmpty()) {
                            tvDelete.setText("删除");
                            tvDelete.setTextColor(ContextCompat.getColor(PostHistoryActivity.this, R.color.comm_msg_color));
                        } else {
                            tvDelete.setText("删除(" + PostHistoryActivity.this.adapter.hasSelected.size() + ")");
                        }
                    } else {
                        PostHistoryActivity.this.adapter.hasSelected.add(position);
                        tvDelete.setText("删除(" + PostHistoryActivity.this.adapter.hasSelected.size() + ")");
                        tvDelete.setTextColor(ContextCompat.getColor(PostHistoryActivity.this, R.color.colorBase));
                    }
                }
            }
        });
        recycler_view.setAdapter(adapter);
        loadList();
    }

    /**
     * Reads one page from the database and merges it into the adapter, replacing the rows when
     * page is 0 and appending otherwise.
     */
    private void loadList() {
        // The helper is created lazily here or in onClick, whichever runs first.
        if (dbHelper == null) {
            dbHelper = OttDBHelper.factory(this.getApplicationContext());
        }
        Log.i("》》》获取历史》》》", page + "");

        List<PostUserHistory> removeList = dbHelper.getReadHistory(page);
        if (removeList != null && !removeList.isEmpty()) {
            // page 0 comes only from a successful delete, so the fresh first page replaces the old
            // rows.
            if (page == 0) {
                adapter.setNewData(removeList);
                // page 0 read the first page, so the next load-more asks the second
                page = 1;
            } else {
                adapter.addData(removeList);
            }
            // Re-enables load-more, which the listener switched off before this read.
            adapter.loadMoreEnd(false);
            adapter.setEnableLoadMore(true);
            // A page under 10 rows, e.g. 4, is the last one: the footer is added and load-more is
            // ended.
            if (removeList.size() < 10) {
                adapter.setFooterView(getNotMoreDataView());
                adapter.loadMoreEnd(true);
            }
        } else {
            // With no rows, a reload after delete still calls setNewData so the deleted rows
            // disappear; any empty page also shows the footer and ends load-more.
            if (page == 0) {
                adapter.setNewData(removeList);
            }
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        }
        // Reached from both branches so the adapter leaves its loading state.
        adapter.loadMoreComplete();
    }

    /**
     * Delete button: warns when nothing is selected; otherwise collects the selected entries,
     * clears their isSelected flags and deletes them from the database in one call, whose boolean
     * result picks the success path or an error toast.
     */
    @OnClick(R.id.tvDelete)
    public void onClick(View view) {
        if (adapter.hasSelected.size() == 0) {
            ToastUtil.warning(PostHistoryActivity.this, "请选择要删除的记录", true).show();
            return;
        }
        List<PostUserHistory> removeList = new ArrayList<>();
        for (Integer integer : adapter.hasSelected) {
            PostUserHistory bean = adapter.getItem(integer);
            if (bean != null) {
                removeList.add(bean);
                adapter.isSelected.put(integer, false);
            }
        }
        if (dbHelper == null) {
            dbHelper = OttDBHelper.factory(this.getApplicationContext());
        }
        if (dbHelper.deleteReadHistory(removeList)) {
            ToastUtil.success(PostHistoryActivity.this, "删除成功", true).show();
            adapter.setShow(false);
            title.setText("历史阅读");
            mMenuItem.setTitle("编辑");
            llDelete.setVisibility(View.GONE);
            if (adapter.getItemCount() > 0) {
                tvDelete.setTextColor(ContextCompat.getColor(PostHistoryActivity.this, R.color.comm_msg_color));
            }
            resetState();
            // After a successful delete the list is rebuilt from the first page instead of
            // removing rows one by one, so positions and paging start fresh.
            page = 0;
            loadList();
        } else {
            ToastUtil.error(PostHistoryActivity.this, "删除失败，请稍后再试", true).show();
        }
    }

    /**
     * Presenter callback for a delete result: on success it leaves edit mode and clears the
     * selection as the local delete does, but only rebinds the existing rows instead of reloading
     * them.
     */
    @Override
    public void showDeleteHistory(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(PostHistoryActivity.this, "删除成功", true).show();
            adapter.setShow(false);
            title.setText("历史阅读");
            mMenuItem.setTitle("编辑");
            llDelete.setVisibility(View.GONE);
            if (adapter.getItemCount() > 0) {
                tvDelete.setTextColor(ContextCompat.getColor(PostHistoryActivity.this, R.color.comm_msg_color));
            }
            resetState();
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.error(PostHistoryActivity.this, "删除失败，请稍后再试", true).show();
        }
    }

    /**
     * Toolbar serves as action bar with an up arrow and a blank built-in title; the heading lives
     * in the title TextView, and the up arrow clears the selection before going back.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        title.setText("历史阅读");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetState();
                PostHistoryActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing before inflating keeps the item from being added twice if the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.history_menu, menu);
        mMenuItem = menu.findItem(R.id.icon).setTitle("编辑");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu item toggles edit mode only when rows exist; leaving it clears the selection,
        // and notifyDataSetChanged rebinds rows so their checkboxes follow the mode.
        if (item.getItemId() == R.id.icon) {
            if (adapter.getItemCount() > 0) {
                if (!adapter.isShow()) {
                    adapter.setShow(true);
                    title.setText("编辑历史阅读");
                    item.setTitle("取消");
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    adapter.setShow(false);
                    title.setText("历史阅读");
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
     * Supplies the presenter whose callbacks, such as showDeleteHistory, arrive on this activity.
     */
    @Override
    protected PostUserHistoryPresenter createPresenter() {
        return new PostUserHistoryPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.closeDB();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_history;
    }
}
