/*
 * Shows one comment, passed in as a Serializable extra, as a header above its replies, and lets a
 * logged-in user like the comment, like a reply, and reply either to the comment or to a reply.
 * setupViews reads the comment, builds the header and like button, wires the adapter listeners,
 * then requests the first page with type 1. Each presenter call carries a type or a position that
 * comes back in the matching callback, which uses it to choose the branch or the row to update.
 * mPostComment is shared state read by the header, the like button and every request.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.ReplyPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostReplyAddResp;
import com.quick.readoflobster.api.response.PostReplyListResp;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostReply;
import com.quick.readoflobster.api.view.article.IReplyView;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.adapter.ReplyAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.KeyMapDialog;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ReplyActivity extends BaseMvpActivity<ReplyPresenter> implements IReplyView {

    /**
     * Besides the position, the comment itself is passed as a Serializable extra and read back in
     * setupViews.
     */
    public static void start(Context context, int position, PostComment comment) {
        Intent starter = new Intent(context, ReplyActivity.class);
        starter.putExtra("position", position);
        starter.putExtra("comment", comment);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recView)
    RecyclerView mRecView;
    private KeyMapDialog mKeyMapDialog;
    private PostComment mPostComment;
    @BindView(R.id.iv_like)
    ImageView mLike;
    @BindView(R.id.tv_likeCount)
    TextView mLikeCount;
    @BindView(R.id.ll_like)
    LinearLayout mLikeLayout;

    private ReplyAdapter mAdapter;
    private List<PostReply> mDatas = new ArrayList<>();

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // The title comes from the reply count: for example 3 gives "3条回复", while 0 or a missing
        // comment gives "暂无回复".
        mPostComment = (PostComment) getIntent().getSerializableExtra("comment");
        if (mPostComment != null) {
            if (mPostComment.getReply_count() > 0) {
                initToolbar(toolbar, mPostComment.getReply_count() + "条回复");
            } else {
                initToolbar(toolbar, "暂无回复");
            }
        } else {
            initToolbar(toolbar, "暂无回复");
        }
        mRecView.setLayoutManager(new LinearLayoutManagerFixed(this));
        mRecView.setAdapter(mAdapter = new ReplyAdapter(this, mDatas));
        // The header holds the comment itself and stays above the reply rows.
        View headerView = getHeaderView();
        mAdapter.addHeaderView(headerView);
        // A reply's like button likes it, and a tap on a reply answers it.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> baseLike(1, mAdapter.getItem(position).getUp(), position, mAdapter.getItem(position)));
        // Type 1 marks a reply to a reply; the tapped reply supplies the nickname for the prompt
        // and the quoted text.
        mAdapter.setOnItemClickListener((adapter, view, position) -> reply(1, mAdapter.getItem(position)));
        initBtnLike();
        getData();
    }

    /**
     * Inflates against the recycler's parent for layout params without attaching, then fills in
     * the avatar (circle-cropped through Glide), the nickname, the text and the time. It keeps
     * mReplyTip so onStartReplySuccess can change it later.
     */
    private View getHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.reply_head_view, (ViewGroup)
                mRecView.getParent(), false);
        ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvCommentTime = view.findViewById(R.id.tv_commentTime);
        mReplyTip = view.findViewById(R.id.tv_replyTip);
        // 填充数据
        GlideApp.with(this).asBitmap().circleCrop().load(mPostComment.getPic()).into(ivAvatar);
        tvNickname.setText(mPostComment.getNickname());
        tvContent.setText(mPostComment.getContext());
        tvCommentTime.setText(mPostComment.getCreate_time_str());
        // The tip only becomes "全部回复" when replies exist; otherwise it keeps the layout's text.
        if (mPostComment.getReply_count() > 0) {
            mReplyTip.setText("全部回复");
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void initBtnLike() {
        mLikeCount.setText("" + mPostComment.getUp_count());
        if (mPostComment.getUp()) {
            mLike.setImageResource(R.drawable.ic_like_gray_selected);
            mLikeCount.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            mLike.setImageResource(R.drawable.ic_like_gray);
        }
        mLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 0 targets the comment itself; the position 0 and null reply are not used on
                // that path.
                baseLike(0, mPostComment.getUp(), 0, null);
            }
        });
    }

    private void getData() {
        // 1: initial load
        getReplyList(1);
    }

    void getReplyList(int type) {
        // Sends the comment id as an int and the current page; type returns as the type of
        // onGetReplySuccess.
        presenter.getReply(mPostComment.getId().intValue(), mPage, type);
    }

    private int mPage = 0;

    private TextView mReplyTip;

    @Override
    public void onGetReplySuccess(PostReplyListResp resp, int type) {
        // Type 1 replaces the rows and resets the page to 0; type 2 appends. Load-more stays open
        // only while isMore is true, and an empty first page just closes it without an empty view.
        if (type == 1) {
            if (resp.getList().size() == 0) {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                mPage = 0;
                if (resp.isMore()) {
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                } else {
                    mAdapter.loadMoreEnd(true);
                }
                mAdapter.setNewData(resp.getList());
            }

        } else if (type == 2) {
            if (resp.isMore()) {
                mAdapter.loadMoreEnd(false);
            } else {
                mAdapter.loadMoreEnd(true);
            }
            mAdapter.addData(resp.getList());
        }
        // Clears the adapter's loading state after either branch.
        mAdapter.loadMoreComplete();
    }

    @OnClick(2131231499)
    public void onClick() {
        reply(0, null);
    }

    /**
     * Type 0 replies to the comment with the prompt "回复". Any other type uses the reply's
     * nickname, so nickname A gives "回复A:". The prompt is built before the login check, which
     * returns early for users who are not logged in.
     */
    private void reply(int type, PostReply postReply) {
        String keymap = "回复";
        if (type == 0) {
            keymap = "回复";
        } else {
            keymap += postReply.getNickname() + ":";
        }
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        // The dialog is rebuilt whenever it is not showing, so its prompt and the type and
        // postReply captured by its listener match this call.
        if (mKeyMapDialog == null || !mKeyMapDialog.isAdded()) {
            mKeyMapDialog = KeyMapDialog.newInstance(keymap);
            mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
                @Override
                public void sendBack(String content) {
                    // Replies to a reply carry the quoted text: content "ok" to A's "hi" is sent
                    // as "ok //@A:hi".
                    if (type != 0) {
                        content += " //@" + postReply.getNickname() + ":" + postReply.getContext();
                    }
                    // Every reply is posted under the comment's id; type comes back in
                    // onStartReplySuccess.
                    presenter.reply(mPostComment.getId().intValue(), content, type);
                }
            });
        }
        if (!mKeyMapDialog.isAdded()) {
            mKeyMapDialog.show(getFragmentManager(), "reply_comment_dialog");
        }
    }

    @Override
    public void onStartReplySuccess(PostReplyAddResp resp, int type) {
        if (resp.isSuccess()) {
            if (!TextUtils.isEmpty(resp.getMsg())) {
                ToastUtil.success(this, resp.getMsg(), true).show();
            } else {
                ToastUtil.success(this, "回复成功", true).show();
            }
            // Only a direct reply to the comment changes the tip; a reply to a reply leaves it as
            // it is.
            if (type == 0) {
                mReplyTip.setText("全部回复");
            }
            // The new reply goes to the top of the list and the view scrolls there, with no
            // reload.
            mAdapter.addData(0, resp.getReply());
            mRecView.smoothScrollToPosition(0);
        } else {
            ToastUtil.error(this, "回复失败，请稍后重试", true).show();
        }
    }

    /**
     * Checks the login first, then sends type 0 to the comment like and any other type to the
     * reply like. up is only used on the comment path.
     */
    private void baseLike(int type, boolean up, int position, PostReply postReply) {
        if (!AppContext.isUserLogedin()) {
            LoginNewActivity.start(this);
            return;
        }
        if (type == 0) {
            commentLike(up);
        } else {
            replyLike(position, postReply);
        }
    }

    private void commentLike(boolean isUp) {
        if (!isUp) {
            presenter.commentLike(mPostComment.getId().intValue());
        } else {
            ToastUtil.normal(this, "您已经赞过", true).show();
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onStartCommentLikeSuccess(BaseResult baseResult) {
        // Only the display gains one, for example a stored count of 7 shows as "8"; mPostComment
        // keeps its count and only its up flag is set.
        if (baseResult.isSuccess()) {
            mPostComment.setUp(true);
            mLike.setImageResource(R.drawable.ic_like_gray_selected);
            mLikeCount.setText("" + (mPostComment.getUp_count() + 1));
            mLikeCount.setTextColor(ContextCompat.getColor(this, R.color.red));
            if (!TextUtils.isEmpty(baseResult.getMsg())) {
                ToastUtil.success(this, baseResult.getMsg(), true).show();
            }
        }
    }

    private void replyLike(int position, PostReply reply) {
        // A reply already liked sends no request and only shows a notice.
        if (!reply.getUp()) {
            presenter.replyLike(position, reply);
        } else {
            ToastUtil.normal(this, "您已经赞过", true).show();
        }
    }

    @Override
    public void onStartReplyLikeSuccess(BaseResult baseResult, int position, PostReply reply) {
        if (baseResult.isSuccess()) {
            // The reply is updated in place, for example 2 likes become 3, then setData redraws
            // the row at the position passed with the request.
            reply.setUp(true);
            reply.setUp_count(reply.getUp_count() + 1);
            mAdapter.setData(position, reply);
        }
    }

    @Override
    protected ReplyPresenter createPresenter() {
        return new ReplyPresenter(this);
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
        return R.layout.activity_reply;
    }
}
