/*
 * Lets the user pick a person, shown by nickname and portrait, from a paged list and confirm
 * sending them a red packet or lucky bag identified by the id passed in at start. setupViews reads
 * the extras, requests page 1 and wires the list and the search box. Typing restarts paging at
 * page 1 with the new query. Scrolling to the end asks the presenter for the next page of either
 * the plain list or the search, depending on whether mQuery is empty. mPage and mQuery are shared
 * by all these paths, and the list callback uses mPage to decide whether to replace or append
 * rows; a successful send closes the screen and posts a refresh event.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.communicate.SendToFriendPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.view.communicate.SendToFriendView;
import com.quick.readoflobster.ui.adapter.communicate.MyApprenticeListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.RefreshDataEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;
import com.quick.readoflobster.widget.SearchText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送给好友
 */
public class SendToFriendActivity extends BaseMvpActivity<SendToFriendPresenter> implements SendToFriendView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.search)
    SearchText search;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    private MyApprenticeListAdapter mAdapter;
    /**
     * 1-based page of the next request; reset to 1 whenever the query changes or the load layout
     * is tapped, and raised by one before each load-more request.
     */
    private int mPage = 1;
    /**
     * Query of the current search. Empty means the unfiltered list.
     */
    private String mQuery = "";
    /**
     * Id of the item to send, passed unchanged to both send calls; -1 when the starting intent
     * carried no such extra.
     */
    private int packedId = -1;
    /**
     * Chooses both the dialog caption and which send call the confirm button makes; only "packet"
     * and "luckyBag" are handled, and any other value makes confirm just close the dialog.
     */
    private String type;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, launch
     * this screen.
     */
    public static void start(Context context, int packedId, String type) {
        Intent intent = new Intent(context, SendToFriendActivity.class);
        intent.putExtra("packedId", packedId);
        intent.putExtra("type", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected SendToFriendPresenter createPresenter() {
        return new SendToFriendPresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "发送给好友");
        packedId = getIntent().getIntExtra("packedId", -1);
        type = getIntent().getStringExtra("type");
        // Sets the layout status before page 1 is requested; showMasterAndAppreciateList later
        // sets 11 when a response succeeds and 13 when it does not.
        setLoadDataStatus(10);
        presenter.getMasterAndAppreciateList(mPage);
        initRecyclerView();
        initListener();
    }

    private void initListener() {
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change restarts from page 1 and sends a new search, so the next
                // response replaces the rows instead of appending to them.
                mPage = 1;
                mQuery = s.toString();
                presenter.search(mQuery, mPage);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManagerFixed mManager = new LinearLayoutManagerFixed(this);
        mManager.setOrientation(OrientationHelper.VERTICAL);
        rec.setLayoutManager(mManager);
        mAdapter = new MyApprenticeListAdapter(this, new ArrayList<CommunicateList.ListBean>());
        rec.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                // The query decides which request continues the paging: an empty query pages the
                // plain list, otherwise the current search, e.g. after typing "a" and scrolling,
                // page 2 of the search for "a" is requested.
                if (mQuery.isEmpty()) {
                    presenter.getMasterAndAppreciateList(mPage);
                } else {
                    presenter.search(mQuery, mPage);
                }
            }
        }, rec);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommunicateList.ListBean listBean = mAdapter.getData().get(position);
                showCofirmDialog(listBean);
            }
        });
    }

    private void showCofirmDialog(CommunicateList.ListBean listBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_confirm_send_friends, null);
        ImageView pic_img = (ImageView) view.findViewById(R.id.pic_img);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        if ("packet".equals(type)) {
            tv.setText("发送红包给好友:");
        } else if ("luckyBag".equals(type)) {
            tv.setText("发送福袋给好友:");
        }
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView dialog_btn_sure = (TextView) view.findViewById(R.id.dialog_btn_sure);
        TextView dialog_btn_cancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
        tv_name.setText(listBean.getNickname());
        // The portrait is scaled to fit and given rounded corners of radius 10; loading through
        // the application context ties the request to the application rather than to this
        // activity.
        GlideApp.with(App.getContext()).asBitmap().load(listBean.getPortrait()).transform(new MultiTransformation(new FitCenter(), new RoundedCorners(10))).into(pic_img);
        final Dialog dialog = builder.create();
        dialog.show();
        // The custom view is set after show(), so the alert's own layout, which is installed as
        // the dialog is shown, does not replace it.
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog_btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调接口的地方
                if ("packet".equals(type)) {
                    // The recipient is the clicked row's id and the item is packedId; the dialog
                    // is dismissed right after the request is made, whatever its outcome.
                    presenter.sendTeachPicketMessage(listBean.getId(), packedId);
                } else if ("luckyBag".equals(type)) {
                    presenter.sendLuckyBag(listBean.getId(), packedId);
                }
                dialog.dismiss();
            }
        });
        dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showMasterAndAppreciateList(CommunicateList communicateList) {
        // An empty or missing list ends paging, with a "no data" footer on page 1 and the not-more
        // footer on later pages; a non-empty list replaces rows on page 1 and appends them
        // otherwise. A page under 10 rows counts as the last, e.g. page 3 returning 7 rows appends
        // them, shows the not-more footer and turns load-more off, while a full page of 10 clears
        // footers and keeps it on.
        if (communicateList.isSuccess()) {
            setLoadDataStatus(11);
            if (communicateList.getList() == null || communicateList.getList().isEmpty()) {
                if (mPage == 1) {
                    // Page 1 rows are cleared even when the response is empty, so nothing from an
                    // earlier page 1 stays visible.
                    mAdapter.setNewData(new ArrayList<CommunicateList.ListBean>());
                    View emptyView = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
                    tvDesc.setText("暂无数据");
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    mAdapter.setFooterView(emptyView);
                } else {
                    mAdapter.setFooterView(getNotMoreDataView());
                }
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
            } else {
                if (mPage == 1) {
                    mAdapter.setNewData(communicateList.getList());
                } else {
                    mAdapter.addData(communicateList.getList());
                }
                if (communicateList.getList().size() < 10) {
                    mAdapter.setFooterView(getNotMoreDataView());
                    mAdapter.setEnableLoadMore(false);
                    mAdapter.loadMoreEnd(true);
                } else {
                    mAdapter.removeAllFooterView();
                    mAdapter.setEnableLoadMore(true);
                    mAdapter.loadMoreEnd(false);
                }
            }
            // Ends the adapter's loading state in every success branch, so a later scroll can fire
            // the next request while load-more is enabled.
            mAdapter.loadMoreComplete();
        } else {
            setLoadDataStatus(13);
        }
    }

    @Override
    public void showMasterAndAppreciateListError() {
        setLoadDataStatus(13);
    }

    @Override
    public void showTeachPicketMessageResult(CommunicateTextResp communicateTextResp) {
        // On success the screen closes and a RefreshDataEvent goes to EventBus subscribers so they
        // can reload; on failure the server's message is shown and the screen stays open for
        // another try.
        if (communicateTextResp.isSuccess()) {
            finish();
            EventBus.getDefault().post(new RefreshDataEvent());
        } else {
            ToastUtil.warning(this, communicateTextResp.getMsg()).show();
        }
    }

    @Override
    public void sendLuckyBagResp(BaseResult baseResult) {
        // Handled the same way as the red packet result.
        if (baseResult.isSuccess()) {
            finish();
            EventBus.getDefault().post(new RefreshDataEvent());
        } else {
            ToastUtil.warning(this, baseResult.getMsg()).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_to_friend;
    }

    /**
     * Besides setting the status, every call replaces the layout's click listener with one that
     * resets paging and the query and requests page 1 of an empty-query search.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPage = 1;
                mQuery = "";
                presenter.search("", mPage);
            }
        });
    }
}
