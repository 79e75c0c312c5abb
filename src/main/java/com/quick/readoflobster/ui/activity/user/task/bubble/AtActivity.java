/*
 * Shows a paged list of feed entries (published bubbles, and comments and replies on bubbles or
 * posts), either for the id in the "bubbleId" extra ("designation") or for the current user
 * ("my"), chosen by the "type" extra. setupViews and onNewIntent read the extras and ask the
 * AtPresenter for the first page. showBubbleDynamicById takes each response, turns the raw list
 * into typed DynamicListItem rows through processList, and fills the DynamicListAdapter. The page
 * field is shared by load-more, refresh, retry, new intents and the response handler; for
 * "designation", the handler reads it to decide between replacing and appending rows. Row and
 * child clicks route to comment lists, reply lists, media viewers or post detail screens.
 */
package com.quick.readoflobster.ui.activity.user.task.bubble;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.task.bubble.AtPresenter;
import com.quick.readoflobster.api.view.user.task.bubble.AtView;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.DynamicListItem;
import com.quick.readoflobster.ui.activity.article.AlbumDetailActivity;
import com.quick.readoflobster.ui.activity.article.ArticleDetailActivity;
import com.quick.readoflobster.ui.activity.article.FragmentDetailActivity;
import com.quick.readoflobster.ui.activity.video.VideoDetailActivity;
import com.quick.readoflobster.ui.adapter.task.bubble.DynamicListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

public class AtActivity extends BaseMvpActivity<AtPresenter> implements AtView {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_destinaiton)
    LinearLayout llDestinaiton;
    @BindView(R.id.commentRec)
    RecyclerView commentRec;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSrl;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private static final String TAG = "AtActivity";
    /**
     * Both values come from the launching intent and are re-read in onNewIntent; a type other than
     * "designation" or "my" sends no request at all.
     */
    private String bubbleId,type;
    /**
     * One-based page number. Load-more increments it before requesting, and refresh, designation
     * retry and a new intent reset it to 1.
     */
    private int page = 1;
    private DynamicListAdapter dynamicListAdapter;
    /**
     * The same backing list is handed to every adapter that initRecyclerView builds.
     */
    private List<DynamicListItem> datas = new ArrayList<>();


    public static void start(Context context,String bubbleId,String type) {
        Intent starter = new Intent(context, AtActivity.class);
        starter.putExtra("bubbleId",bubbleId);
        starter.putExtra("type",type);
        // SINGLE_TOP means that launching while this screen is already on top delivers onNewIntent
        // instead of stacking a second copy, which is why onNewIntent repeats the setup.
        starter.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_at;
    }

    @Override
    protected AtPresenter createPresenter() {
        return new AtPresenter(this);
    }



    @Override
    protected void setupViews(Bundle savedInstanceState) {
        bubbleId = getIntent().getStringExtra("bubbleId");
        type = getIntent().getStringExtra("type");
        if ("designation".equals(type)) {
            presenter.getBubbleDynamicById(bubbleId, page);
            llDestinaiton.setVisibility(View.VISIBLE);
        }else  if ("my".equals(type)){
            // The second argument, 1, is the pageType that showBubbleDynamicById treats as a
            // first-page load that replaces the list.
            presenter.getBubbleDynamicMySelf(page,1);
            llDestinaiton.setVisibility(View.VISIBLE);
        }
        // Status 10 is set before any response arrives; the response handler later switches it to
        // 11, 12 or 13.
        setLoadDataStatus(10);
        initRecyclerView();
        initListener();
    }

    private void initRecyclerView() {
        commentRec.setLayoutManager(new LinearLayoutManagerFixed(this));
        dynamicListAdapter = new DynamicListAdapter(this, datas);
        // Load-more bumps page first, so the request asks for the next page. For "my" it passes
        // pageType 2, which the response handler treats as an append.
        dynamicListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                if ("designation".equals(type)) {
                    presenter.getBubbleDynamicById(bubbleId, page);
                }else  if ("my".equals(type)){
                    presenter.getBubbleDynamicMySelf(page,2);
                }
            }
        }, commentRec);
        commentRec.setAdapter(dynamicListAdapter);
        dynamicListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // View types 1 to 9 are the bubble rows built by processList (published bubbles by
                // image count, video and text, plus comments on bubbles), so all of them open the
                // bubble's comment list. Type 10 is a comment on a post; 11 and 12 are replies on
                // a bubble or a post.
                if (1 == adapter.getItemViewType(position) ||
                        2 == adapter.getItemViewType(position) ||
                        3 == adapter.getItemViewType(position) ||
                        4 == adapter.getItemViewType(position) ||
                        5 == adapter.getItemViewType(position) ||
                        6 == adapter.getItemViewType(position) ||
                        7 == adapter.getItemViewType(position) ||
                        8 == adapter.getItemViewType(position) ||
                        9 == adapter.getItemViewType(position)
                        ) {
                    // Uses the row's own bubble id, not the bubbleId field, so every row opens its
                    // own target.
                    String bubbleId = dynamicListAdapter.getItem(position).getListBean().getBubble().getId();
                    BubbleCommentListActivity.start(AtActivity.this, bubbleId, "bubble");
                } else if (10 == adapter.getItemViewType(position)) {
                    String postId = dynamicListAdapter.getItem(position).getListBean().getPost().getId();
                    BubbleCommentListActivity.start(AtActivity.this, postId, "article");

                } else if (11 == adapter.getItemViewType(position)) {
                    DynamicAllResp.ListBean listBean = dynamicListAdapter.getItem(position).getListBean();
                    // Reply rows pass the comment id and the whole list bean; the post variant
                    // also passes the post code, while the bubble variant passes an empty string.
                    BubbleCommentReplyListActivity.start(AtActivity.this, listBean.getBubble().getId(),
                            listBean.getComment().getId(), "bubble", "", listBean);
                } else if (12 == adapter.getItemViewType(position)) {
                    DynamicAllResp.ListBean listBean = dynamicListAdapter.getItem(position).getListBean();
                    BubbleCommentReplyListActivity.start(AtActivity.this, listBean.getPost().getId(),
                            listBean.getComment().getId(), "article", listBean.getPost().getCode(), listBean);
                }
            }
        });



        // Pull-to-refresh works only for "my"; for every other type the SwipeRefreshLayout is
        // disabled.
        if ("my".equals(type)) {
            mSrl.setColorSchemeResources(R.color.colorBase, R.color.colorAccent);
            mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    dynamicListAdapter.setEnableLoadMore(false);
                }
            });
            // A refresh turns off load-more while page 1 reloads with pageType 1; the first-page
            // response turns it back on when rows arrive.
            mSrl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    dynamicListAdapter.setEnableLoadMore(false);
                    loadData(1);
                }
            });
        }else {
            mSrl.setEnabled(false);
        }

    }

    /**
     * pageType 1 restarts at page 1, which the response handler reads as a replace; any other
     * value keeps the current page.
     */
    private void loadData(int pageType) {
        if (pageType == 1) {
            page = 1;
        }
        presenter.getBubbleDynamicMySelf(page, pageType);
    }

    private void initListener() {

        // Child clicks are keyed by the clicked view's id. The ids iv1 to iv6 map to image indexes
        // 0 to 5 in the bubble's image list.
        dynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_video:
                        // Reads the video resource and cover from the row's bubble, so this id is
                        // expected only on bubble rows that carry a video.
                        String videoUrl = dynamicListAdapter.getItem(position).getListBean().getBubble().getVideo().getResource();
                        String videoCover = dynamicListAdapter.getItem(position).getListBean().getBubble().getVideo().getCover();
                        BubbleVideoActivity.start(AtActivity.this, videoUrl, videoCover);
                        break;
                    case R.id.iv1:
                        jump(adapter, position, 0);
                        break;
                    case R.id.iv2:
                        jump(adapter, position, 1);
                        break;
                    case R.id.iv3:
                        jump(adapter, position, 2);
                        break;
                    case R.id.iv4:
                        jump(adapter, position, 3);
                        break;
                    case R.id.iv5:
                        jump(adapter, position, 4);
                        break;
                    case R.id.iv6:
                        jump(adapter, position, 5);
                        break;
                    case R.id.tv_comment:
                    case R.id.tv_original:
                        // Comment and original-content taps branch on obj_type. A bubble opens its
                        // comment list; a post opens the detail screen that matches its post type,
                        // and any other post type does nothing.
                        if ("bubble".equals(dynamicListAdapter.getItem(position).getListBean().getObj_type())) {
                            String bubbleId=dynamicListAdapter.getItem(position).getListBean().getBubble().getId();
                            BubbleCommentListActivity.start(AtActivity.this, bubbleId, "bubble");
                        } else if ("post".equals(dynamicListAdapter.getItem(position).getListBean().getObj_type())) {
                            String code = dynamicListAdapter.getItem(position).getListBean().getPost().getCode();
                            String postId = dynamicListAdapter.getItem(position).getListBean().getPost().getId();
                            if ("albums".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                                //专辑
                                AlbumDetailActivity.start(AtActivity.this, code, postId);
                            } else if ("text_image".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                                //文章
                                ArticleDetailActivity.start(AtActivity.this, code, postId);
                            } else if ("video".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                                //视频
                                VideoDetailActivity.start(AtActivity.this, code, postId);
                            } else if ("fragment".equals(dynamicListAdapter.getItem(position).getListBean().getPost().getType())) {
                                //微文
                                FragmentDetailActivity.start(AtActivity.this, code, postId);
                            }
                        }
                        break;


                }
            }
        });

    }

    /**
     * Collects the resource URL of each image in the tapped row's bubble and opens the viewer at
     * pos. For example, tapping the third thumbnail of a five-image bubble passes five URLs and
     * start index 2.
     */
    private void jump(BaseQuickAdapter adapter, int position, int pos) {
        DynamicListItem dynamicListItem = (DynamicListItem) adapter.getItem(position);
        List<BubbleAllResp.ListBean.ImagesBean> imagesBeans = dynamicListItem.getListBean().getBubble().getImages();
        ArrayList<String> imgList = new ArrayList<>();
        for (int i = 0; i < imagesBeans.size(); i++) {
            imgList.add(dynamicListItem.getListBean().getBubble().getImages().get(i).getResource());
        }
        BubbleImageDetailActivity.start(this, imgList, pos);
    }


    @Override
    public void showBubbleDynamicById(DynamicAllResp resp, int pageType) {
        // Only a successful response changes the list; a failure stops the refresh spinner and
        // sets status 13.
        if (resp.isSuccess()) {
            // When the response carries a user, the header shows that user's circle-cropped
            // portrait and nickname. Otherwise the photo is hidden, and "my" shows a fixed title.
            if (resp.getUser()!=null) {
                GlideApp.with(AtActivity.this)
                        .asBitmap()
                        .load(resp.getUser().getPortrait())
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(R.drawable.ic_placeholder_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(ivPhoto);
                ivPhoto.setVisibility(View.VISIBLE);
                tvName.setText(resp.getUser().getNickname());
            }else {
                ivPhoto.setVisibility(View.GONE);
                if ("my".equals(type)){
                    tvName.setText("我的动态");
                }
            }


            List<DynamicAllResp.ListBean> allDatas = resp.getList();
            // processList can return fewer rows than the raw list, because it drops entries that
            // match no view type.
            List<DynamicListItem> list = processList(allDatas);

            if ("my".equals(type)){
                // For "my", pageType 1 replaces the data and re-enables load-more, or shows status
                // 12 when no rows survive filtering.
                if (pageType == 1) {
                    if (list.size() == 0) {
                        mSrl.setRefreshing(false);
                        setLoadDataStatus(12);
                    } else {
                        mSrl.setRefreshing(false);
                        dynamicListAdapter.setNewData(list);
                        dynamicListAdapter.setEnableLoadMore(true);
                        setLoadDataStatus(11);
                    }
                } else if (pageType == 2) {
                    // The end-of-data check uses the raw list size, so a page whose entries are
                    // all filtered out still counts as having more. Only an empty raw page calls
                    // loadMoreEnd(true), which hides the footer.
                    if (allDatas.size() > 0) {
                        //如果没有更多数据则隐藏load more布局传入参数true
                        dynamicListAdapter.loadMoreComplete();
                    } else {
                        dynamicListAdapter.loadMoreEnd(true);
                    }
                    dynamicListAdapter.addData(list);
                    dynamicListAdapter.loadMoreComplete();
                    mSrl.setEnabled(true);
                    setLoadDataStatus(11);
                }
            }else {
                        // Other types choose between replace and append by the page field rather
                        // than pageType: page 1 replaces and later pages append. An empty result
                        // disables load-more, then shows status 12 on page 1 or ends load-more on
                        // later pages.
                        if (list != null && list.size() > 0) {
                            setLoadDataStatus(11);
                            if (page == 1){
                                dynamicListAdapter.setNewData(list);
                            }else {
                                dynamicListAdapter.addData(list);
                            }
                            dynamicListAdapter.setEnableLoadMore(true);
                            dynamicListAdapter.loadMoreComplete();
                        } else {
                            dynamicListAdapter.setEnableLoadMore(false);
                            if (page == 1) {
                                setLoadDataStatus(12);
                            } else {
                                dynamicListAdapter.loadMoreEnd();
                            }
                        }
                    }
        } else {
            mSrl.setRefreshing(false);
            setLoadDataStatus(13);

        }

    }




    /**
     * Maps each raw entry to a view type. Published bubbles become 8 (text), 7 (video) or 1 to 6
     * by image count, and any other count, such as 0 or 9, falls into 6. Bubble comments become 9
     * and bubble replies 11; post comments become 10 and post replies 12. Entries that match none
     * of these are skipped, and a null or empty input returns an empty list.
     */
    private List<DynamicListItem> processList(List<DynamicAllResp.ListBean> listBeans) {
        List<DynamicListItem> mDatas = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            for (DynamicAllResp.ListBean listBean : listBeans) {
                DynamicListItem dynamicListItem = null;
                if ("bubble".equals(listBean.getObj_type())) {
                    if ("publish".equals(listBean.getOpts_type())) {
                        if ("text".equals(listBean.getBubble().getTypeX())) {
                            //动态中发布文字气泡
                            dynamicListItem = new DynamicListItem(8, listBean);
                        } else if ("video".equals(listBean.getBubble().getTypeX())) {
                            //动态中发布视频气泡
                                dynamicListItem = new DynamicListItem(7, listBean);
                        } else if ("image".equals(listBean.getBubble().getTypeX())) {
                            //动态中发布图文气泡
                            switch (listBean.getBubble().getImages().size()) {
                                case 1:
                                    dynamicListItem = new DynamicListItem(1, listBean);
                                    break;
                                case 2:
                                    dynamicListItem = new DynamicListItem(2, listBean);
                                    break;
                                case 3:
                                    dynamicListItem = new DynamicListItem(3, listBean);
                                    break;
                                case 4:
                                    dynamicListItem = new DynamicListItem(4, listBean);
                                    break;
                                case 5:
                                    dynamicListItem = new DynamicListItem(5, listBean);
                                    break;
                                case 6:
                                    dynamicListItem = new DynamicListItem(6, listBean);
                                    break;
                                default:
                                    dynamicListItem = new DynamicListItem(6, listBean);
                                    break;
                            }
                        }
                    } else if ("comment".equals(listBean.getOpts_type())) {
                        //评论过动态气泡
                        dynamicListItem = new DynamicListItem(9, listBean);
                    } else if ("replyed_comment".equals(listBean.getOpts_type())){
                        //回复评论过动态气泡
                        dynamicListItem = new DynamicListItem(11, listBean);
                    }
                } else if ("post".equals(listBean.getObj_type())) {
                    if ("comment".equals(listBean.getOpts_type())) {
                        //评论过动态帖子
                        dynamicListItem = new DynamicListItem(10, listBean);
                    } else if ("replyed_comment".equals(listBean.getOpts_type())){
                        //回复评论过动态帖子
                        dynamicListItem = new DynamicListItem(12, listBean);
                    }
                }
                if (dynamicListItem != null) {
                    mDatas.add(dynamicListItem);
                }
            }
        }
        return mDatas;
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Bound by ButterKnife to the back button; it simply closes this screen.
        finish();
    }

    @OnClick(R.id.bt_publish)
    public void onPublicshClicked(){
        // Bound to the publish button; it opens the topic composer, AddTopicActivity.
        AddTopicActivity.start(this);
    }

    /**
     * Each call sets the status and the empty-state text for the current type, and installs a new
     * click listener on the layout that replaces the previous one. Tapping the layout re-requests
     * page 1, with pageType 1 for "my".
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        if ("designation".equals(type)){
            loadDataLayout.setEmptyText("该用户尚无发表动态");
        }else if ("my".equals(type)){
            loadDataLayout.setEmptyText("尚未发表动态");
        }
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("designation".equals(type)) {
                    // Resetting page before the request makes the designation response replace the
                    // rows instead of appending them.
                    page = 1;
                    presenter.getBubbleDynamicById(bubbleId, 1);
                    llDestinaiton.setVisibility(View.VISIBLE);
                }else  if ("my".equals(type)){
                    presenter.getBubbleDynamicMySelf(1,1);
                    llDestinaiton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so the getIntent() calls below read the new extras rather than those
        // the activity was created with.
        setIntent(intent);
        page=1;
        bubbleId = getIntent().getStringExtra("bubbleId");
        type =  getIntent().getStringExtra("type");
        if ("designation".equals(type)) {
            presenter.getBubbleDynamicById(bubbleId, page);
            llDestinaiton.setVisibility(View.VISIBLE);
        }else  if ("my".equals(type)){
            presenter.getBubbleDynamicMySelf(page,1);
            llDestinaiton.setVisibility(View.VISIBLE);
        }
        setLoadDataStatus(10);
        // A new target may differ in type, so a fresh adapter is built over the same datas list
        // and the child-click listener is attached to it again.
        initRecyclerView();
        initListener();
    }

}
