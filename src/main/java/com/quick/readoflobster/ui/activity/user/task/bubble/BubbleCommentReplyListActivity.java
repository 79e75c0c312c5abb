/*
 * Shows one comment with its paged list of replies, for either a bubble or an article-like item,
 * and lets the user zan the comment or a reply and open the reply dialog. setupViews reads the
 * intent extras, asks the presenter for page 1 and builds the list; the header is filled from a
 * ListBean, from a DynamicAllResp.ListBean, or with a bare title. The presenter answers through
 * showBubbleCommentList, showBubbleCommentZan and showBubbleCommentCancleZan. The "bottom" tag
 * separates header-comment zan requests from per-reply ones. New replies arrive as CommentAddEvent
 * on EventBus, and zan changes to the header comment go out as CommentZanEvent.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.bubble.BubbleCommentReplyListPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.view.user.task.bubble.BubbleCommentReplyListView;
import com.quick.readoflobster.bean.bubble.BubbleCommentListResp;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.ui.adapter.task.bubble.BubbleCommentListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.CommentAddEvent;
import com.quick.readoflobster.ui.event.CommentZanEvent;
import com.quick.readoflobster.ui.fragment.bubble.BubbleReplyReplyFragment;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LinkedTextView;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BubbleCommentReplyListView so the presenter built in createPresenter can push list
 * and zan results back into this screen.
 */
public class BubbleCommentReplyListActivity extends BaseMvpActivity<BubbleCommentReplyListPresenter> implements BubbleCommentReplyListView {
    /**
     * 头像
     */
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    /**
     * 昵称
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * 时间
     */
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * 点赞图片
     */
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    /**
     * 点赞数量
     */
    @BindView(R.id.tv_zan)
    TextView tvZan;
    /**
     * 评论图片
     */
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    /**
     * 评论数量
     */
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * 评论列表
     */
    @BindView(R.id.commentRec)
    RecyclerView commentRec;
    /**
     * 动画加载
     */
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;

    /**
     * Page number of the next reply request. It starts at 1, and page 1 replaces the adapter data
     * while later pages are appended to it.
     */
    private int commentListPage = 1;
    private String bubbleId;
    private String commentId;
    private BubbleCommentListAdapter bubbleCommentListAdapter;
    private LinkedTextView tvContent;
    private RelativeLayout infoVideoPlayer;
    private ImageView ivVideo;
    private ImageView iv1;
    private BubbleReplyReplyFragment dialog;
    /**
     * Result of the last per-reply zan or cancel request. The row click handler reads it to decide
     * whether its remembered liked state should flip on a repeat click.
     */
    private boolean isSuccess;
    /**
     * Icon and count views of the reply row last clicked for zan. They are set in the click
     * handler and updated in the presenter callbacks, so they must be assigned before any
     * non-"bottom" result arrives.
     */
    private ImageView zanIv;
    private TextView zanTv;
    /**
     * Header comment's zan count as first loaded. Together with preZan it gives the shown count
     * after each toggle, instead of counting from the current text.
     */
    private int likedCount;
    /**
     * preZan keeps the header comment's server zan state from initView. zanBubble is the current
     * state, flipped after every successful header request and used to pick zan or cancel on the
     * next click.
     */
    private boolean preZan, zanBubble;
    private String type;
    /**
     * Snapshot of the clicked reply's count and liked state, taken on the first click on that
     * reply. Later results are computed from this snapshot.
     */
    private int liked_count;
    private boolean preLiked;
    private ListBean item;
    private DynamicAllResp.ListBean listBean;
    private String code;

    /**
     * Counts calls to the ListBean overload of start. onDestroy resets it to 0, so only the first
     * such call after the last destroy actually launches the activity.
     */
    private static int times = 0;

    public static void start(Context context, String bubbleId, String commentId, String type, ListBean item) {
        Intent intent = new Intent(context, BubbleCommentReplyListActivity.class);
        intent.putExtra("bubbleId", bubbleId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("type", type);
        intent.putExtra("item", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Example: a first tap makes times 1, which passes the check. A second quick tap before
        // this screen is destroyed makes it 2, so no second copy opens.
        times = times + 1;
        if (times <= 1) {
            context.startActivity(intent);
        }
    }
    /**
     * Launches for a DynamicAllResp.ListBean with an extra code string. Unlike the other overload,
     * this one always starts the activity and does not touch times.
     */
    public static void start(Context context, String bubbleId, String commentId, String type,String code, DynamicAllResp.ListBean listBean) {
        Intent intent = new Intent(context, BubbleCommentReplyListActivity.class);
        intent.putExtra("bubbleId", bubbleId);
        intent.putExtra("commentId", commentId);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        intent.putExtra("listBean", listBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected BubbleCommentReplyListPresenter createPresenter() {
        return new BubbleCommentReplyListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bubble_list_comment_reply;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        // Guarded because setupViews could run again while the subscription is still active, and a
        // second register call on the same subscriber would fail.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        bubbleId = getIntent().getStringExtra("bubbleId");
        commentId = getIntent().getStringExtra("commentId");
        type = getIntent().getStringExtra("type");
        code = getIntent().getStringExtra("code");
        item = (ListBean) getIntent().getSerializableExtra("item");
        listBean = (DynamicAllResp.ListBean) getIntent().getSerializableExtra("listBean");
        // Only "bubble" and the four article-like types trigger a request. For any other type no
        // list is ever loaded and the loading status set below stays at 10.
        if ("bubble".equals(type)) {
            presenter.getBubbleCommentReplyList(bubbleId, commentId, commentListPage);
        } else if ("article".equals(type) || "video".equals(type) || "album".equals(type) || "paragraph".equals(type)) {
            presenter.getArticleCommentReplyList(bubbleId, commentId, commentListPage);
        }
        // Status 10 is shown until the first response. showBubbleCommentList then moves it to 11
        // or 13.
        setLoadDataStatus(10);
        // Must run before initView. The header views tvContent, infoVideoPlayer, ivVideo and iv1
        // only exist after initRecyclerView inflates the header, and only when item or listBean is
        // non-null, which matches the branches below.
        initRecyclerView();
        if (item != null) {
            initView(item);
        } else if (listBean != null) {
            initView(listBean);
        } else {
            initEmptyView();
        }

    }

    /**
     * Used when neither bean was passed. It turns the top bar into a centred title and hides the
     * comment-count and time views; tvComment keeps its layout text.
     */
    private void initEmptyView() {
        ivComment.setVisibility(View.GONE);
        tvComment.setVisibility(View.GONE);
        tvName.setText("评论回复");
        tvName.setTextSize(18);
        tvName.setGravity(Gravity.CENTER);
        tvTime.setVisibility(View.GONE);
    }

    private void initRecyclerView() {
        commentRec.setLayoutManager(new LinearLayoutManagerFixed(this));
        bubbleCommentListAdapter = new BubbleCommentListAdapter(new ArrayList<>(), this);
        // Each load-more request advances the page first, then repeats the same type dispatch as
        // setupViews.
        bubbleCommentListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                commentListPage++;
                if ("bubble".equals(type)) {
                    presenter.getBubbleCommentReplyList(bubbleId, commentId, commentListPage);
                } else if ("article".equals(type) || "video".equals(type) || "album".equals(type) || "paragraph".equals(type)) {
                    presenter.getArticleCommentReplyList(bubbleId, commentId, commentListPage);
                }
            }
        }, commentRec);
        commentRec.setAdapter(bubbleCommentListAdapter);
        // Handles taps on child views of reply rows. Here position is a data index, which is why
        // getData().get(position) is used directly.
        bubbleCommentListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public int position = -1;
            private boolean liked = false;
            // The reply last clicked for zan. A click on the same reply goes through the toggle
            // branch, and a click on a different reply takes a fresh snapshot.
            private ListBean likedItem;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_pic:
                        ArrayList<String> list = new ArrayList<>();
                        list.add(bubbleCommentListAdapter.getData().get(position).getDigest().getResource());
                        BubbleImageDetailActivity.start(BubbleCommentReplyListActivity.this, list, 0);
                        break;
                    case R.id.iv_photo:
                        AtActivity.start(BubbleCommentReplyListActivity.this, bubbleCommentListAdapter.getData().get(position).getUser().getId(), "designation");
                        break;
                    case R.id.video:
                        String videoCover = bubbleCommentListAdapter.getData().get(position).getDigest().getCover();
                        String videoResource = bubbleCommentListAdapter.getData().get(position).getDigest().getResource();
                        BubbleVideoActivity.start(BubbleCommentReplyListActivity.this, videoResource, videoCover);
                        break;
                    case R.id.video_comment:
                        String cover = bubbleCommentListAdapter.getData().get(position).getReplys().getDigest().getCover();
                        String resource = bubbleCommentListAdapter.getData().get(position).getReplys().getDigest().getResource();
                        BubbleVideoActivity.start(BubbleCommentReplyListActivity.this, resource, cover);
                        break;
                    // Both the reply text and the count open the publish dialog, prefilled with
                    // the reply author's nickname.
                    case R.id.tv_reply:
                    case R.id.tv_comment_num:
                        String nickName = bubbleCommentListAdapter.getData().get(position).getUser().getNickname();
                        showPublishView(nickName);
                        break;
                    case R.id.iv_zan:
                        // The adapter always has exactly one header (either layout or an empty
                        // LinearLayout below), so the adapter position of a row is its data index
                        // plus 1.
                        zanIv = (ImageView) adapter.getViewByPosition(position + 1, R.id.iv_zan);
                        zanTv = (TextView) adapter.getViewByPosition(position + 1, R.id.tv_zan);
                        // Example for a reply shown unliked with count 5. The first click
                        // snapshots preLiked=false and liked_count=5, calls bubbleCommentZan and
                        // sets liked=false. On success the row shows 6 and isSuccess is true. The
                        // second click finds the same item, flips liked to true and calls cancel;
                        // on success the row shows 5 again.
                        if (likedItem == bubbleCommentListAdapter.getData().get(position)) {
                            if (isSuccess) {
                                liked = !liked;
                            }
                            if (liked) {
                                presenter.bubbleCommentCancleZan(bubbleCommentListAdapter.getData().get(position).getId(), "");
                            } else {
                                presenter.bubbleCommentZan(bubbleCommentListAdapter.getData().get(position).getId(), "");
                            }
                        } else {
                            liked_count = bubbleCommentListAdapter.getData().get(position).getLiked_count();
                            preLiked = bubbleCommentListAdapter.getData().get(position).isLiked();
                            if (preLiked) {
                                presenter.bubbleCommentCancleZan(bubbleCommentListAdapter.getData().get(position).getId(), "");
                            } else {
                                presenter.bubbleCommentZan(bubbleCommentListAdapter.getData().get(position).getId(), "");
                            }
                            this.position = position;
                            likedItem = bubbleCommentListAdapter.getData().get(position);
                            liked = preLiked;
                        }
                        break;
                }
            }
        });
        // The header is inflated only when a bean was passed. Otherwise an empty LinearLayout
        // still keeps the header count at one, which the position + 1 offset above relies on.
        if (item != null || listBean != null) {
            // Inflated with the application context and no parent, so root layout params from the
            // XML are not applied here.
            LinearLayout layout = (LinearLayout) LayoutInflater.from(App.getContext()).inflate(R.layout.activity_bubble_list_reply_head, null);
            tvContent = (LinkedTextView) layout.findViewById(R.id.tv_content);
            infoVideoPlayer = layout.findViewById(R.id.video);
            infoVideoPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BubbleVideoActivity.start(BubbleCommentReplyListActivity.this, item.getDigest().getResource(), item.getDigest().getCover());
                }
            });
            ivVideo = layout.findViewById(R.id.iv_video);
            iv1 = (ImageView) layout.findViewById(R.id.iv1);
            bubbleCommentListAdapter.addHeaderView(layout);
        } else {
            bubbleCommentListAdapter.addHeaderView(new LinearLayout(this));
        }
        LinearLayoutManagerFixed linearLayoutManager = (LinearLayoutManagerFixed) commentRec.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(1, 0);//跳转到指定可见品目的下一个
        // With setStackFromEnd false, items are laid out from the top. The scroll above targets
        // the first reply just below the header.
        linearLayoutManager.setStackFromEnd(false);
    }

    /**
     * Fills the top bar and header from a ListBean. The header block shows an image thumbnail, a
     * video cover or neither, depending on getFiles.
     */
    private void initView(ListBean item) {
        GlideApp.with(this)
                .asBitmap()
                .load(item.getUser().getPortrait())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPhoto);
        tvName.setText(item.getUser().getNickname());
        tvTime.setText(item.getTime());

        // Saved so later zan results can derive the shown count. See showBubbleCommentZan.
        likedCount = item.getLiked_count();
        tvZan.setText(likedCount + "");
        tvComment.setText(item.getReply_count() + "");
        if (!TextUtils.isEmpty(item.getContext())) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(item.getContext());
            tvContent.initTextView(this);
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if ("image".equals(item.getFiles())) {
            infoVideoPlayer.setVisibility(View.GONE);
            iv1.setVisibility(View.VISIBLE);
            String cover = item.getDigest().getCover();
            String resource = item.getDigest().getResource();
            // The click listener below captures resource, the full-size source for the viewer,
            // while the thumbnail loads the cover.
            GlideApp.with(this).asBitmap().load(cover).transform(new GlideRoundTransformCenterCrop(0))
                    .placeholder(R.drawable.ic_placeholder_img).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(iv1);
            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(resource);
                    BubbleImageDetailActivity.start(BubbleCommentReplyListActivity.this, list, 0);
                }
            });
        } else if ("video".equals(item.getFiles())) {
            infoVideoPlayer.setVisibility(View.VISIBLE);
            iv1.setVisibility(View.GONE);
            String cover = item.getDigest().getCover();
            GlideApp.with(this)
                    .asBitmap()
                    .load(cover)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_big)
                    .into(ivVideo);
        } else {
            infoVideoPlayer.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
        }

        //是否点赞
        zanBubble = item.isLiked();
        // preZan is fixed here as the baseline, and zanBubble will flip with each successful
        // header zan or cancel.
        preZan = zanBubble;
        if (zanBubble) {
            ivZan.setBackgroundResource(R.drawable.ic_comment_zan_red);
        } else {
            ivZan.setBackgroundResource(R.drawable.ic_comment_zan_black);
        }
    }

    /**
     * Fills the top bar from a DynamicAllResp.ListBean. The header only shows the comment text,
     * and image or video attachments are marked with an icon to the right of the text. All zan and
     * comment counters are hidden, so header zan is unreachable in this mode.
     */
    private void initView(DynamicAllResp.ListBean item) {
        GlideApp.with(this)
                .asBitmap()
                .load(item.getUser().getPortrait())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivPhoto);
        tvName.setText(item.getUser().getNickname());
        tvTime.setText(item.getTime());
        if (item.getComment()!=null) {
            if (!TextUtils.isEmpty(item.getComment().getContext())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getComment().getContext());
                tvContent.initTextView(this);
            }else {
                // Blank text is set here instead of hiding the view, so a right-side attachment
                // icon can still be seen.
                tvContent.setText("");
            }
            if ("image".equals(item.getComment().getFiles())){
                setDrawableRight(tvContent,R.drawable.ic_dynamic_image);
            }else if ("video".equals(item.getComment().getFiles())){
                setDrawableRight(tvContent,R.drawable.ic_dynamic_video);
            }else {
                tvContent.setCompoundDrawables(null,null,null,null);
                infoVideoPlayer.setVisibility(View.GONE);
                iv1.setVisibility(View.GONE);
            }
        }
        tvZan.setVisibility(View.GONE);
        ivZan.setVisibility(View.GONE);
        tvComment.setVisibility(View.GONE);
        ivComment.setVisibility(View.GONE);
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds and draws nothing sensible without them.
     * That is why the bounds are set to its intrinsic minimum size first.
     */
    private void setDrawableRight(TextView textView, int dynamicVideo) {
        Drawable drawable = ContextCompat.getDrawable(this, dynamicVideo);
        // 绘制图片位置
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Passes the current header reply count to the dialog. An empty count text is treated as 0.
     */
    private void showPublishView(String nickName) {
        int count = TextUtils.isEmpty(tvComment.getText().toString()) ? 0 : Integer.parseInt(tvComment.getText().toString());
        dialog = BubbleReplyReplyFragment.newInstance(bubbleId, commentId, nickName, type, count);
        // Skips showing the dialog if it is already attached.
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "BubbleCommentReplyListActivity");
        }
    }

    @Override
    public void showBubbleCommentList(BubbleCommentListResp resp) {
        // An unsuccessful response sets status 13 whatever the page. A successful one with rows
        // sets 11, and either replaces the data (page 1) or appends it (later pages).
        if (resp.isSuccess()) {
            if (resp.getList() != null && resp.getList().size() > 0) {
                setLoadDataStatus(11);
                if (commentListPage == 1) {
                    bubbleCommentListAdapter.setNewData(resp.getList());
                } else {
                    bubbleCommentListAdapter.addData(resp.getList());
                }
                bubbleCommentListAdapter.setEnableLoadMore(true);
                bubbleCommentListAdapter.loadMoreComplete();
            } else {
                // No rows means no more pages. On page 1 a full-size footer stands in for the
                // empty list. On later pages loadMoreEnd marks the list as finished.
                bubbleCommentListAdapter.setEnableLoadMore(false);
                if (commentListPage == 1) {
                    setLoadDataStatus(11);
                    View view = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView tv_desc = view.findViewById(R.id.tv_desc);
                    tv_desc.setText("暂无回复");
                    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    bubbleCommentListAdapter.setFooterView(view);
                } else {
                    bubbleCommentListAdapter.loadMoreEnd();
                }
            }
        } else {
            setLoadDataStatus(13);
        }
    }

    @Override
    public void showBubbleCommentZan(BaseResult result, String str) {
        // "bottom" results belong to the header comment, and any other tag to the reply row saved
        // in zanIv and zanTv.
        if ("bottom".equals(str)) {
            if (result.isSuccess()) {
                CommentZanEvent event = new CommentZanEvent();
                ivZan.setBackgroundResource(R.drawable.ic_comment_zan_red);
                // The shown count is derived from the loaded state, not incremented. If preZan was
                // already true, the count already includes this zan. Example: likedCount 5, preZan
                // false gives 6; preZan true gives 5.
                if (preZan) {
                    tvZan.setText(likedCount + "");
                    event.setZanNum(likedCount);
                } else {
                    tvZan.setText((likedCount + 1) + "");
                    event.setZanNum(likedCount + 1);
                }
                // The flipped state and the derived count are posted with commentId so other
                // screens showing this comment can update.
                zanBubble = !zanBubble;
                event.setZan(zanBubble);
                event.setId(commentId);
                EventBus.getDefault().post(event);
            } else {
                ToastUtil.warning(this, result.getMsg()).show();
            }
        } else {
            if (result.isSuccess()) {
                zanIv.setBackgroundResource(R.drawable.ic_comment_zan_red_small);
                // Same derivation for the reply row from its snapshot. Example: liked_count 5,
                // preLiked false shows 6 after zan.
                if (preLiked) {
                    zanTv.setText(liked_count + "");
                } else {
                    zanTv.setText((liked_count + 1) + "");
                }
                isSuccess = true;
            } else {
                isSuccess = false;
                ToastUtil.warning(this, result.getMsg()).show();
            }
        }
    }

    @Override
    public void showBubbleCommentCancleZan(BaseResult result, String str) {
        if ("bottom".equals(str)) {
            if (result.isSuccess()) {
                CommentZanEvent event = new CommentZanEvent();
                ivZan.setBackgroundResource(R.drawable.ic_comment_zan_black);
                // Mirror of the zan case. Example: likedCount 5, preZan true shows 4 after cancel;
                // preZan false shows 5.
                if (preZan) {
                    tvZan.setText((likedCount - 1) + "");
                    event.setZanNum(likedCount - 1);
                } else {
                    tvZan.setText(likedCount + "");
                    event.setZanNum(likedCount);
                }
                zanBubble = !zanBubble;
                event.setZan(zanBubble);
                event.setId(commentId);
                EventBus.getDefault().post(event);
            } else {
                ToastUtil.warning(this, result.getMsg()).show();
            }
        } else {
            if (result.isSuccess()) {
                // Example: liked_count 5, preLiked true shows 4 after cancel; preLiked false shows
                // 5.
                zanIv.setBackgroundResource(R.drawable.ic_comment_zan_gray);
                if (preLiked) {
                    zanTv.setText((liked_count - 1) + "");
                } else {
                    zanTv.setText(liked_count + "");
                }
                isSuccess = true;
            } else {
                isSuccess = false;
                ToastUtil.warning(this, result.getMsg()).show();
            }
        }

    }

    /**
     * Header-level clicks. iv_zan here is the activity's own ivZan, unlike the row iv_zan handled
     * in the adapter listener.
     */
    @OnClick({R.id.iv_back, R.id.iv_zan, R.id.iv_comment, R.id.tv_write_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_comment:
            case R.id.tv_write_comment:
                showPublishView("");
                break;
            case R.id.iv_zan:
                // zanBubble picks the request, and it only changes when a "bottom" result
                // succeeds.
                if (zanBubble) {
                    presenter.bubbleCommentCancleZan(commentId, "bottom");
                } else {
                    presenter.bubbleCommentZan(commentId, "bottom");
                }
                break;
        }
    }

    /**
     * The empty listener makes loadDataLayout clickable, so taps on it are consumed instead of
     * reaching the views under it.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReplyEvent(CommentAddEvent addCommentEvent) {
        // Only events marked "reply" are handled. The new reply is put at index 0 and the list
        // scrolls to the top so it is visible.
        if ("reply".equals(addCommentEvent.getCommentOrReply())) {
            List<ListBean> list = bubbleCommentListAdapter.getData();
            if (list != null && list.size() > 0) {
                bubbleCommentListAdapter.addData(0, addCommentEvent.getListBean());
            } else {
                // On an empty list the status is first moved to 11, in case the list was still in
                // another state.
                setLoadDataStatus(11);
                bubbleCommentListAdapter.addData(0, addCommentEvent.getListBean());
            }
            // Removes the empty-list footer added by showBubbleCommentList, which would otherwise
            // stay under the new reply.
            bubbleCommentListAdapter.removeAllFooterView();
            tvComment.setText(addCommentEvent.getCommentNun() + "");
            commentRec.smoothScrollToPosition(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the launch guard so the ListBean start overload can open this screen again.
        times = 0;
    }
}
