/*
 * Lists the user's active packet cards and lets one be sent. presenter.getPacketCardActive loads
 * the list in setupViews, again on onRestart and on a tap on the status layout. There is no
 * paging: each successful non-empty answer replaces the whole list. Tapping a card opens a bottom
 * sheet. With fromContact, send goes through presenter.sendTeachPicketMessage to userId; without
 * it, send opens SendToFriendActivity with the card id and "packet". A successful direct send
 * finishes the screen and posts RefreshDataEvent.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.communicate.PacketCardListPresenter;
import com.quick.readoflobster.api.response.CommunicateTextResp;
import com.quick.readoflobster.api.response.PacketCardResp;
import com.quick.readoflobster.api.view.communicate.PacketCardListView;
import com.quick.readoflobster.ui.adapter.communicate.PacketCardListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.RefreshDataEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PacketCardListActivity extends BaseMvpActivity<PacketCardListPresenter> implements PacketCardListView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Initial data handed to the adapter. Clicks read card ids from mAdapter.getData() rather than
     * from this field.
     */
    private List<PacketCardResp.ResultBean> list = new ArrayList<>();
    private PacketCardListAdapter mAdapter;
    private boolean fromContact = false;//是否发送的联系人
    private String userId;//发送的id
    private BottomSheetDialog dialog;

    /**
     * Same extras as the lucky bag screen minus type. FLAG_ACTIVITY_NEW_TASK allows a non-Activity
     * Context.
     */
    public static void start(Context context, String userId, boolean fromContact) {
        Intent starter = new Intent(context, PacketCardListActivity.class);
        starter.putExtra("fromContact", fromContact);
        starter.putExtra("userId", userId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_packet_card_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        fromContact = getIntent().getBooleanExtra("fromContact", false);
        userId = getIntent().getStringExtra("userId");
        initToolbar(toolbar, "我的红包卡");


        // Shows loading before the request; showPacketCardActive then sets 11, 12 or 13.
        setLoadDataStatus(10);//加载中

        initRecyclerView();

        presenter.getPacketCardActive();
    }


    private void initRecyclerView() {
        LinearLayoutManagerFixed manager = new LinearLayoutManagerFixed(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rec.setLayoutManager(manager);
        mAdapter = new PacketCardListAdapter(list);
        rec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap builds a new sheet and stores it in the field, so setListener's buttons
                // dismiss the one now showing.
                dialog = new BottomSheetDialog(PacketCardListActivity.this);
                LayoutInflater inflater = LayoutInflater.from(PacketCardListActivity.this);
                LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.layout_send_friend, null);
                dialog.setContentView(contentView);
                dialog.show();
                // Id of the tapped card, captured as final by the send listener.
                int id = mAdapter.getData().get(position).getId();
                setListener(contentView, id);
            }
        });

    }

    private void setListener(LinearLayout contentView, final int id) {
        TextView send = contentView.findViewById(R.id.tv_send);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromContact) {
                    presenter.sendTeachPicketMessage(userId, id);
                } else {
                    SendToFriendActivity.start(PacketCardListActivity.this, id, "packet");
                }
                // The sheet closes at once on either send path, whatever the presenter later
                // returns.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected PacketCardListPresenter createPresenter() {
        return new PacketCardListPresenter(this);
    }


    @Override
    public void showPacketCardActive(PacketCardResp resp) {
        // On success, a non-empty result replaces the adapter data. An empty or null result sets
        // status 12 but leaves any earlier rows in the adapter. On failure, status 13.
        if (resp.isSuccess()) {
            setLoadDataStatus(11);//加载完成
            if (resp.getResult() != null && resp.getResult().size() > 0) {
                mAdapter.setNewData(resp.getResult());
            } else {
                setLoadDataStatus(12);//无数据
            }
        } else {
            setLoadDataStatus(13);//加载失败
        }
    }

    @Override
    public void showTeachPicketMessageResult(CommunicateTextResp resp) {
        if (resp.isSuccess()) {
            // Only the direct send to userId ends up here. On success the screen finishes and
            // subscribers on the default EventBus get a RefreshDataEvent; on failure the server
            // message shows as a warning.
            finish();
            EventBus.getDefault().post(new RefreshDataEvent());
        } else {
            ToastUtil.warning(this, resp.getMsg()).show();
        }
    }

    /**
     * Each call also reinstalls a listener so a tap on the layout retries the load.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getPacketCardActive();
            }
        });
    }

    @Override
    protected void onRestart() {
        // Reloads on return, for example from SendToFriendActivity, so the list matches the server
        // again.
        super.onRestart();
        presenter.getPacketCardActive();
    }
}
