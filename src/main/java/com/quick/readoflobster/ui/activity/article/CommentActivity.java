/*
 * Shows the paged list of comments for the item named by the "code" extra, and lets a logged-in
 * user post a comment and like comments. setupViews wires the adapter and asks the presenter for
 * the first page with type 1. Scrolling to the end raises mPage and asks for the next page with
 * type 2. onGetCommentSuccess uses that type to replace or append rows. Posting and liking go
 * through the presenter and return through onStartCommentSuccess and onStartLikeSuccess; both send
 * a user who is not logged in to the login screen before any request is made.
 */
package com.quick.readoflobster.ui.activity.article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.CommentPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.view.article.ICommentView;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.adapter.CommentAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.KeyMapDialog;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评论页面
 */
public class CommentActivity extends BaseKinedStatusBarActivity<CommentPresenter> implements ICommentView {

    /**
     * The code extra is the only input the page needs. FLAG_ACTIVITY_NEW_TASK lets callers that
     * are not an Activity, such as an application context, start it.
     */
    public static void start(Context context, String code) {
        Intent starter = new Intent(context, CommentActivity.class);
        starter.putExtra("code", code);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Backing list handed to the adapter at construction; later changes go through the adapter's
     * setNewData, addData and setData rather than this field.
     */
    private List<PostComment> mDatas = new ArrayList<>();
    private CommentAdapter mAdapter;
    /**
     * Created on the first write-comment tap and reused afterwards, since its listener only needs
     * mCode.
     */
    private KeyMapDialog mKeyMapDialog;
    @BindView(R.id.recView)
    RecyclerView mRecView;

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "评论");
        // Must be read before getComment below, because every request passes mCode.
        mCode = getIntent().getStringExtra("code");
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setAdapter(mAdapter = new CommentAdapter(this, mDatas));
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so after an initial load at page 0 the
                // first load-more asks for page 1.
                mPage += 1;
                // 2: load next page
                getComment(2);
            }
        }, mRecView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Any child-view click inside a row is treated as a like of that row's comment.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostComment comment = mAdapter.getItem(position);
                like(position, comment);
            }
        });
        // 1: initial load
        getComment(1);
    }

    /**
     * refreshType travels through the presenter and comes back as the type of onGetCommentSuccess:
     * 1 replaces the list, 2 appends to it.
     */
    private void getComment(int refreshType) {
        presenter.getCommentList(mCode, mPage, refreshType);
    }

    /**
     * Starts at 0, so the first request asks for page 0.
     */
    private int mPage = 0;
    private String mCode;

    @Override
    public void onGetCommentSuccess(PostCommentListResp resp, int type) {
        List<PostComment> list = resp.getList();
        // Initial load. An empty list shows the empty view and turns load-more off. Otherwise the
        // page is reset to 0, and load-more stays on only when the server reports more; if not, a
        // no-more footer is added instead.
        if (type == 1) {
            if (list.size() == 0) {
                setNotDataView();
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mPage = 0;
                if (resp.isMore()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.setFooterView(getNotMoreDataView());
                    mAdapter.loadMoreEnd(true);
                }
                mAdapter.setNewData(resp.getList());
            }

        } else if (type == 2) {
            // Append case: load-more is left open only while isMore is true; the last page adds
            // the no-more footer.
            if (resp.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.setFooterView(getNotMoreDataView());
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(resp.getList());
        }
        // Called on every path to clear the adapter's loading state, whatever the type.
        mAdapter.loadMoreComplete();
    }

    @OnClick(R.id.tv_write_comment)
    public void onClick() {
        // Posting needs a login; the dialog is not shown until the user has logged in and taps
        // again.
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        if (mKeyMapDialog == null) {
            mKeyMapDialog = KeyMapDialog.newInstance("我来说两句");
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(String content) {
                    presenter.startComment(mCode, content);
                }
            });
        }
        // Skips show when the fragment is already added, so a quick second tap does not add the
        // same dialog twice.
        if (!mKeyMapDialog.isAdded()) {
            mKeyMapDialog.show(getFragmentManager(), "comment_dialog");
        }
    }

    @Override
    public void onStartCommentSuccess(PostCommentAddResp resp) {
        if (resp.isSuccess()) {
            if (!TextUtils.isEmpty(resp.getMsg())) {
                ToastUtil.success(this, resp.getMsg(), true).show();
            } else {
                ToastUtil.success(this, "发表成功", true).show();
            }
            // The new comment is placed at the top and the list scrolls there, with no reload of
            // the page.
            mAdapter.addData(0, resp.getComment());
            mRecView.smoothScrollToPosition(0);
        } else {
            ToastUtil.warning(this, resp.getMsg(), true).show();
        }
    }

    private void like(int position, PostComment comment) {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        // A comment already liked sends no request and only shows a notice.
        if (!comment.getUp()) {
            presenter.startLike(position, comment);
        } else {
            ToastUtil.info(this, "您已经赞过", true).show();
        }
    }


    @Override
    public void onStartLikeSuccess(BaseResult baseResult, int position, PostComment comment) {
        if (baseResult.isSuccess()) {
            // The comment is updated in place, for example up_count 4 becomes 5, then setData
            // redraws the row at the position captured when the like was sent.
            comment.setUp(true);
            comment.setUp_count(comment.getUp_count() + 1);
            mAdapter.setData(position, comment);
            // Only a result of type "profit" shows the reward toast with its number.
            if ("profit".equals(baseResult.getType())) {
                ToastUtil.profit(this, baseResult.getNum(), "点赞奖励").show();
            }
        }
    }

    public void setNotDataView() {
        View view = View.inflate(this, R.layout.comment_empty_view, null);
        // The height is 500 pixels, since LayoutParams sizes are in pixels.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        view.setLayoutParams(params);
        mAdapter.setEmptyView(view);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mKeyMapDialog != null) {
            mKeyMapDialog = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
}
