/*
 * Shows a third-party article page in a web view that sits as the header of a comment list, with a
 * bottom bar for commenting, favoriting and sharing. setupViews asks the presenter for the article
 * detail and starts a background fetch of a script. When onGetArticleDetailSuccess arrives, it
 * builds the header, the list adapter, the bottom bar and the first comment request, in that
 * order, because later steps use the adapter and the post. Comment pages come back through
 * onGetCommentSuccess. Favor and comment actions check login first and then go through the
 * presenter.
 */
package com.quick.readoflobster.ui.activity.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.article.TCPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.PostCommentAddResp;
import com.quick.readoflobster.api.response.PostCommentListResp;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.api.response.model.PostData;
import com.quick.readoflobster.api.view.article.TCView;
import com.quick.readoflobster.helper.ProfitDialog;
import com.quick.readoflobster.helper.ShareHelper;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.adapter.CommentAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.KeyMapDialog;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class TripartiteChannelWebViewActivity extends
    BaseMvpActivity<TCPresenter> implements TCView {
  @BindView(R.id.loadDataLayout)
  LoadDataLayout loadDataLayout;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.recView)
  RecyclerView mRecView;
  @BindView(R.id.iv_share)
  ImageView ivShare;
  @BindView(R.id.iv_favor)
  ImageView mFavor;
  @BindView(R.id.tv_comment_count)
  TextView mCommentCount;

  /**
   * Set on the first page-finish callback, so the loading-status change and the title capture
   * happen only once.
   */
  private boolean isLoadDone = false;
  private ProfitDialog mProfitDialog;
  private PostData mPost;
  private ShareHelper mShareHelper;
  /**
   * Zero-based comment page number. It is incremented before each load-more request and reset to 0
   * when a first page arrives with items.
   */
  private int mPage = 0;
  private String mTimestamp, mNonce;
  private List<PostComment> mDatas = new ArrayList<>();
  private String mCode;
  private KeyMapDialog mKeyMapDialog;
  CommentAdapter adapter;
  private TripatiteWebHeadView mHeaderView;
  private boolean allow_share;
  private String url;
  private String title;
  /**
   * Written on the OkHttp callback thread in getJs and read on the main thread when the page
   * finishes, hence volatile. It stays null until the fetch succeeds.
   */
  private volatile String js;

  public static void start(Context context, String code) {
    Intent intent = new Intent(context, TripartiteChannelWebViewActivity.class);
    intent.putExtra("code", code);
    // The new-task flag lets callers pass a context that is not an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override protected void setupViews(Bundle savedInstanceState) {
    mCode = getIntent().getStringExtra("code");
    url = getIntent().getStringExtra("url");
    initToolbar(mToolbar, "");
    // Everything that depends on the post waits for onGetArticleDetailSuccess, since mPost is null
    // until then.
    presenter.getArticleDetail(mCode);
    if (mProfitDialog == null) {
      mProfitDialog = new ProfitDialog(this);
    }
    getJs();
    loadDataLayout.setStatus(10);
  }

  private void initData() {
    initHeadView();
    initRecyclerView();
  }

  private void initHeadView() {
    if (mHeaderView == null) {
      // The header is built once, with the post from the detail response. Later calls reuse it but
      // register both listeners again.
      mHeaderView = new TripatiteWebHeadView(this, mPost);
    }
    mHeaderView.setOnPageFinishListener(new TripatiteWebHeadView.OnPageFinishListener() {
      @Override
      public void onFinish() {
        if (!isLoadDone) {
          isLoadDone = true;
          loadDataLayout.setStatus(11);
          title = mHeaderView.mWebView.getTitle();
        }
      }
    });
    mHeaderView.setOnPageFinishedListener(new TripatiteWebHeadView.OnPageFinishedListener() {
      @Override
      public void onFinish() {
        // The script is injected on every page-finished event, so if getJs has not returned yet,
        // that finish runs without it.
        if (!TextUtils.isEmpty(js)) {
          mHeaderView.mWebView.loadUrl("javascript: " + js);
        }
        // Both scroll calls bring the list back to the top, so the header web view is in view
        // after a page loads.
        mRecView.scrollToPosition(0);
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecView.getLayoutManager();
        mLayoutManager.scrollToPositionWithOffset(0, 0);
      }
    });
  }

  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    mRecView.setLayoutManager(manager);
    adapter = new CommentAdapter(this, mDatas);
    mRecView.setAdapter(adapter);
    // Attaches the web view as the list header, so it scrolls together with the comment rows below
    // it.
    adapter.setHeaderView(mHeaderView);
  }

  @Override public void onGetArticleDetailSuccess(PostData post) {
    mTimestamp = post.getTimestamp();
    mNonce = post.getNonce();
    mPost = post;
    allow_share = post.isAllow_share();
    // The share helper is created only for the first detail response; a later response keeps the
    // earlier title, thumb and url.
    if (mShareHelper == null) {
      mShareHelper = ShareHelper.newInstance(
          this, post.getCode(), post.getPost().getTitle(), post.getThumb(),
          "video", post.getUrl(), post.isCollection()
      );
    }
    // Order matters: initData creates the adapter that initCommentData and initBottomBarData's
    // neighbours rely on.
    initData();
    initBottomBarData(post);
    initCommentData();
  }

  private void initCommentData() {
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override public void onLoadMoreRequested() {
        // The page advances before the request. For example, after the first page mPage is 0, so
        // the first load-more asks for page 1 with load type 2.
        mPage++;
        presenter.getCommentList(mCode, mPage, 2);
      }
    }, mRecView);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PostComment item =
            TripartiteChannelWebViewActivity.this.adapter.getItem(position);
        // Opens the replies screen for the tapped comment, passing its position and the comment
        // item.
        ReplyActivity.start(TripartiteChannelWebViewActivity.this, position, item);
      }
    });
    loadCommentData();
  }

  private void loadCommentData() {
    // Load type 1 marks a first-page request, which onGetCommentSuccess treats as a replace rather
    // than an append.
    presenter.getCommentList(mCode, mPage, 1);
  }

  @SuppressLint("SetTextI18n")
  private void initBottomBarData(PostData post) {
    if (post != null) {
      Post commentList = post.getPost();
      // The count label is shown only when there is at least one comment; otherwise it keeps its
      // visibility from the layout.
      if (commentList != null && commentList.getComment_count() > 0) {
          mCommentCount.setText(commentList.getComment_count() + "");
        mCommentCount.setVisibility(View.VISIBLE);
      }
      // This only switches to the pressed icon; for a post that is not collected, the icon stays
      // as laid out.
      if (post.isCollection()) {
        mFavor.setImageResource(R.drawable.ic_favor_pressed);
      }
    }
  }

  @Override public void onStartCommentSuccess(PostCommentAddResp post) {
    if (post.isSuccess()) {
      if (!TextUtils.isEmpty(post.getMsg())) {
        ToastUtil.success(this, post.getMsg(), true).show();
      } else {
        ToastUtil.success(this, "发表成功", true).show();
      }
      // The new comment is inserted at position 0, at the top of the list, without refetching.
      adapter.addData(0, post.getComment());
    } else {
      ToastUtil.warning(this, post.getMsg(), true).show();
    }
  }

  @OnClick({ R.id.tv_write_comment, R.id.iv_favor, R.id.fl_comment, R.id.iv_share }) public void onClick(
      View view) {
    // One handler serves four views. Share is gated on allow_share from the detail response and
    // does nothing while the helper is still null.
    switch (view.getId()) {
      case R.id.tv_write_comment:
        comment();
        break;
      case R.id.iv_favor:
        favor();
        break;
      case R.id.iv_share:
          if (allow_share) {
              if (mShareHelper != null) {
                  mShareHelper.show();
              }
          } else {
              ToastUtil.warning(this, "本文章不支持分享").show();
          }
        break;
      case R.id.fl_comment:
        CommentActivity.start(this, mCode);
        break;
    }
  }

  private void comment() {
    // Guests are sent to login, and nothing else happens.
    if (!AppContext.isUserLogedin()) {
      LoginNewActivity.start(this);
      return;
    }
    // The dialog is created once, and its send callback posts the text to the presenter for the
    // current article code.
    if (mKeyMapDialog == null) {
      mKeyMapDialog = KeyMapDialog.newInstance("我来说两句");
      mKeyMapDialog.setSendBackListener(new KeyMapDialog.SendBackListener() {
        @Override public void sendBack(String value) {
          presenter.startComment(mCode, value);
        }
      });
    }
    // The isAdded check stops a second tap from showing the same fragment twice.
    if (!mKeyMapDialog.isAdded()) {
      mKeyMapDialog.show(getFragmentManager(), "article_comment_dialog");
    }
  }

  private void favor() {
    if (!AppContext.isUserLogedin()) {
      LoginNewActivity.start(this);
      return;
    }
    // Before the detail arrives, mPost is null and the tap is ignored.
    if (mPost != null) {
      if (mPost.isCollection()) {
        ToastUtil.info(this, "您已经收藏过", true).show();
      } else {
        presenter.startFavor(mCode,
            mPost.getPost()
                .getTitle()
        );
      }
    }
  }

  @Override public void onStartFavorSuccess(BaseResult result) {
    if (result.isSuccess()) {
      // Marking the local post as collected makes the next tap show the already-collected notice
      // instead of calling the server.
      mPost.setCollection(true);
      mFavor.setImageResource(R.drawable.ic_favor_pressed);
      ToastUtil.success(this, "收藏成功", true).show();
    } else {
      ToastUtil.warning(this, "收藏失败，请稍后再试", true).show();
    }
  }

  @Override public void onGetCommentSuccess(PostCommentListResp resp, int load_type) {
    List<PostComment> comments = resp.getList();
    // For a first page, an empty result shows the empty view and turns off load-more. Otherwise
    // the page counter resets, and load-more is enabled only when the server reports more; if not,
    // a no-more footer is added.
    if (load_type == 1) {
      if (comments.size() == 0) {
        setNotDataView();
        adapter.setEnableLoadMore(false);
        adapter.loadMoreEnd(true);
      } else {
        mPage = 0;
        if (resp.isMore()) {
          adapter.setEnableLoadMore(true);
          adapter.loadMoreEnd(false);
        } else {
          adapter.setFooterView(getNotMoreDataView());
          adapter.loadMoreEnd(true);
        }
        adapter.setNewData(resp.getList());
      }
    } else if (load_type == 2) {
      // For a load-more page, rows are appended, and the footer marks the end when isMore is
      // false.
      if (resp.isMore()) {
        adapter.loadMoreEnd(false);
      } else {
        adapter.setFooterView(getNotMoreDataView());
        adapter.loadMoreEnd(true);
      }
      adapter.addData(resp.getList());
    }
    // Runs for both load types, so the adapter leaves its loading state either way.
    adapter.loadMoreComplete();
  }

  public void setNotDataView() {
    View HeaderView = View.inflate(TripartiteChannelWebViewActivity.this, R.layout.comment_empty_view, null);
    // The empty view gets a fixed height of 500 pixels instead of filling the list.
    HeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
    adapter.setEmptyView(HeaderView);
  }

  @Override protected TCPresenter createPresenter() {
    return new TCPresenter(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_tripartite_channel_web_view;
  }

  @Override protected void onDestroy() {
    // ProfitDialog is dismissed before the activity goes away, while the comment dialog reference
    // is only dropped.
    if (mProfitDialog != null) {
      mProfitDialog.dismiss();
      mProfitDialog = null;
    }
    if (mKeyMapDialog != null) {
      mKeyMapDialog = null;
    }
    isLoadDone = false;
    super.onDestroy();
  }

  // Fetches the script that is injected into the page once it has finished loading.
  public void getJs() {
    // The endpoint is built from the user API server base, and the request is a plain GET with no
    // parameters.
    String urllll = AppContext.USER_API_SERVER + "/api/common/config/show_extlink_js";
    final OkHttpClient client = new OkHttpClient();
    final Request request = new Request.Builder().url(urllll).get().build();
    final Call call = client.newCall(request);
    // enqueue runs the call off the main thread. A failure or a non-2xx response leaves js
    // unchanged, so no script is injected.
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
          response.close();
          return;
        }
        // Only the raw body text is stored; it is prefixed with "javascript: " when injected.
        js = response.body().string();
      }
    });
  }
}
