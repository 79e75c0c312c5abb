/*
 * Shows the comments the user has posted, a page at a time, and lets them open the commented item
 * or delete a comment. page starts at 0, and setupViews requests that page. The adapter's
 * load-more callback increments page and requests the next one, and showCommentList or
 * showCommentListError handles each reply. A failed later page rolls page back, so the retry asks
 * for the same page. Item clicks open a detail screen chosen by the comment's type. A child click
 * asks the presenter to delete the comment and removes the row at once, without waiting for
 * showDelete.
 */
package com.quick.readoflobster.ui.activity.user.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.setting.UserCommentPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.UserPostCommentResp;
import com.quick.readoflobster.api.response.model.UserPostComment;
import com.quick.readoflobster.api.view.user.setting.IUserCommentView;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.user.setting.UserCommentAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.List;

/**
 * 我评论过的
 */

public class UserCommentActivity extends BaseKinedStatusBarActivity<UserCommentPresenter> implements IUserCommentView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    private UserCommentAdapter adapter;

    /**
     * Zero-based index of the page most recently requested. It goes up before each load-more
     * request and back down when that request fails.
     */
    private int page = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "我评论过的");

        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(this, OrientationHelper.VERTICAL, false));
        adapter = new UserCommentAdapter(this);
        // Passing recycler_view lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadList();
            }
        }, recycler_view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The null check skips a position that has no item.
                UserPostComment comment = (UserPostComment) baseQuickAdapter.getItem(position);
                if (comment != null) {
                    String type = comment.getType();
                    String id = comment.getCode();
                    // The post value is turned into text by concatenation, so a post of 42 is
                    // passed as "42".
                    Long commentId = comment.getPost();

                    // Both "ext_links" and any type not listed open ArticleDetailActivity.
                    switch (type) {
                        case "video":
                            VideoDetailActivity.start(UserCommentActivity.this, id,"" + commentId);
                            break;
                        case "albums":
                            AlbumDetailActivity.start(UserCommentActivity.this, id,"" + commentId);
                            break;
                        case "fragment":
                            FragmentDetailActivity.start(UserCommentActivity.this, id,"" + commentId);
                            break;
                        case "ext_links":
                            ArticleDetailActivity.start(UserCommentActivity.this, id,"" + commentId);
                            break;
                        default:
                            ArticleDetailActivity.start(UserCommentActivity.this, id,"" + commentId);
                            break;
                    }
                }
            }
        });

        // Any child click the adapter registers deletes the comment. The row is removed locally at
        // once and stays removed even if showDelete later reports failure.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                UserPostComment comment = (UserPostComment) baseQuickAdapter.getItem(i);
                if (comment!=null) {
                    presenter.deleteComment(comment.getId());
                    baseQuickAdapter.remove(i);
                }
            }
        });

        recycler_view.setAdapter(adapter);
        // The first request uses page 0.
        loadList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_comment;
    }

    @Override
    protected UserCommentPresenter createPresenter() {
        return new UserCommentPresenter(this);
    }

    /**
     * The loading status 10 is set only for the first page; later pages rely on the adapter's own
     * load-more footer.
     */
    private void loadList(){
        presenter.getCommentList(page);
        if (page == 0)
            setLoadDataStatus(10);
    }

    /**
     * Each call replaces the layout's click listener. Tapping the layout re-requests the current
     * page without changing page.
     */
    private void setLoadDataStatus(int status){
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getCommentList(page);
            }
        });
    }

    @Override
    public void showCommentList(UserPostCommentResp resp) {
        // Status 11 is applied on every successful reply, including load-more pages.
        setLoadDataStatus(11);
        List<UserPostComment> list = resp.getList();
        // A null or empty page ends paging: the no-more footer is shown and loadMoreEnd(true)
        // stops further load-more requests.
        if (list == null || list.isEmpty()) {
            adapter.setFooterView(getNotMoreDataView());
            adapter.loadMoreEnd(true);
        } else {
            adapter.addData(list);
            // A page with fewer than 10 items also gets the footer, but loadMoreEnd is not called,
            // so load-more stays enabled. Example: 7 items are appended and the footer appears;
            // exactly 10 adds no footer.
            if (list.size() < 10) {
                adapter.setFooterView(getNotMoreDataView());
            }
        }

        // Runs after every successful reply, even after loadMoreEnd in the empty case.
        adapter.loadMoreComplete();
    }

    @Override
    public void showCommentListError() {
        // A first-page failure sets status 13, and the layout's click listener retries page 0. A
        // later failure undoes the increment, and loadMoreFail lets the adapter offer a retry of
        // the same page.
        if (page == 0) {
            setLoadDataStatus(13);
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showDelete(BaseResult result) {
        // Only a toast is shown; the row was already removed in the child-click handler.
        if (result.isSuccess()) {
            ToastUtil.success(this,"删除成功",true).show();
        }else{
            ToastUtil.error(this,"删除失败,请稍后再试",true).show();
        }
    }
}
