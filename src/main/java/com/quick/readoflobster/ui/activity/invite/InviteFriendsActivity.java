/*
 * Shows the user's inviter, a customer service contact and a paged list of people, all taken from
 * one list response. setupViews requests page 1, then builds the list with a header holding the
 * inviter and service rows; scrolling to the end raises mPage and requests the next page. Each
 * response refills the header from its master and service parts, then replaces or appends rows
 * according to mPage, and ends paging once a page comes back empty or short.
 */
package com.quick.readoflobster.ui.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.invite.InviteFriendsPrsenter;
import com.quick.readoflobster.api.response.CommunicateList;
import com.quick.readoflobster.api.view.invite.InviteFriendsView;
import com.quick.readoflobster.ui.adapter.communicate.MyApprenticeListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.GlideApp;

import java.util.ArrayList;

public class InviteFriendsActivity extends BaseMvpActivity<InviteFriendsPrsenter> implements InviteFriendsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyApprenticeListAdapter apprenticeAdapter;
    private  LinearLayout master;
    /**
     * Header views stay null until initRecycleView looks them up, and every successful list
     * response writes to them.
     */
    private TextView tvMasterName,tvCustomerService,tvFriendMy,tvMasterTime;
    private ImageView masterPhoto,customerServicePhoto;
    private  CommunicateList.MasterBean masterBean;
    private CommunicateList.ServiceBean serviceBean;
    /**
     * 1-based page of the latest request; raised before each load-more request and compared with 1
     * to choose between replacing and appending rows.
     */
    private int mPage = 1;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected InviteFriendsPrsenter createPresenter() {
        return new InviteFriendsPrsenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "我的徒弟");
        presenter.getMasterAndAppreciateList(mPage);
        initRecycleView();
    }

    private void initRecycleView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        apprenticeAdapter = new MyApprenticeListAdapter(this, new ArrayList<CommunicateList.ListBean>());
        recyclerView.setAdapter(apprenticeAdapter);
        // Each scroll to the end asks for the next page; there is no search here, so only the
        // plain list is paged.
        apprenticeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                presenter.getMasterAndAppreciateList(mPage);
            }
        },recyclerView);
        // Added as an adapter header, the inviter and service block scrolls with the rows and
        // stays above them while rows are replaced or appended.
        LinearLayout headerview =(LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_header_apprentice, null);
        apprenticeAdapter.addHeaderView(headerview);
        LinearLayout stepbystep=headerview.findViewById(R.id.item_service);
        master = headerview.findViewById(R.id.item_master);
        tvMasterName =headerview.findViewById(R.id.tv_master_name);
        tvCustomerService =headerview.findViewById(R.id.tv_CustomerService);
        tvFriendMy =headerview.findViewById(R.id.tv_friend_my);
        masterPhoto=headerview.findViewById(R.id.master_photo);
        tvMasterTime=headerview.findViewById(R.id.tv_master_time);
        customerServicePhoto=headerview.findViewById(R.id.ic_customer_service_photo);
     }



    @Override
    public void showMasterAndAppreciateList(CommunicateList communicateList) {
        if (communicateList.isSuccess()) {
            // Master and service are read again on every page, so later pages also refresh the
            // header.
            serviceBean = communicateList.getService();
            masterBean = communicateList.getMaster();
            if (masterBean != null) {
                master.setVisibility(View.VISIBLE);
                tvMasterName.setText(masterBean.getNickname());
                GlideApp.with(App.getContext()).asBitmap().load(R.mipmap.ic_launcher).circleCrop().into(masterPhoto);
                tvMasterTime.setText(masterBean.getReg_time());
            } else {
                master.setVisibility(View.VISIBLE);
                tvMasterName.setText("暂无邀请人");
                tvMasterName.setTextColor(ContextCompat.getColor(this, R.color.comm_msg_color));
            }
            if (serviceBean != null) {
                tvCustomerService.setText(serviceBean.getNickname());
                GlideApp.with(App.getContext()).asBitmap().load(serviceBean.getPortrait()).transform(new MultiTransformation(new FitCenter(), new RoundedCorners(10))).into(customerServicePhoto);
            }
            // Empty result: page 1 gets a "no data" footer, later pages get the not-more footer,
            // and load-more is switched off either way.
            if (communicateList.getList() == null || communicateList.getList().isEmpty()) {
                if (mPage == 1) {
                    View emptyView = View.inflate(this, R.layout.footer_notmore_view, null);
                    TextView tvDesc = emptyView.findViewById(R.id.tv_desc);
                    tvDesc.setText("暂无数据");
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    apprenticeAdapter.setFooterView(emptyView);
                } else {
                    apprenticeAdapter.setFooterView(getNotMoreDataView());
                }
                apprenticeAdapter.setEnableLoadMore(false);
                apprenticeAdapter.loadMoreEnd(true);
            } else {
                if (mPage == 1) {
                    apprenticeAdapter.setNewData(communicateList.getList());
                } else {
                    apprenticeAdapter.addData(communicateList.getList());
                }
                // Fewer than 10 rows marks the last page, e.g. 4 rows on page 2 are appended, the
                // not-more footer is set and load-more is turned off.
                if (communicateList.getList().size() < 10) {
                    apprenticeAdapter.setFooterView(getNotMoreDataView());
                    apprenticeAdapter.setEnableLoadMore(false);
                    apprenticeAdapter.loadMoreEnd(true);
                } else {
                    apprenticeAdapter.setEnableLoadMore(true);
                    apprenticeAdapter.loadMoreEnd(false);
                }
            }
            // Clears the loading state after any successful response, so a further scroll can fire
            // onLoadMoreRequested while load-more is still enabled.
            apprenticeAdapter.loadMoreComplete();
        } else {
            // A failed response leaves the list as it is and shows the server's message as an
            // error toast.
            ToastUtil.error(this, communicateList.getMsg(),true).show();
        }
    }
    @Override
    public void showMasterAndAppreciateListError() {
    }
}
