/*
 * Shows one kind of lucky bag, picked by the "type" extra: "notFull" or "full". Any other value
 * loads nothing and opens no dialog on a tap. setupViews reads the extras, builds the list, shows
 * the loading state and asks the presenter for page 1; the presenter answers through showLuckyBag
 * and the three *Resp callbacks. Tapping a row opens a bottom sheet. For "notFull", send activates
 * the bag. For "full", send goes straight to userId when fromContact, or to SendToFriendActivity
 * otherwise, and open opens the bag. The list reloads from page 1 on onRestart, on a tap on the
 * status layout and after a successful open.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.communicate.LuckyBagInfoPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LuckBagInfo;
import com.quick.readoflobster.api.view.communicate.LuckyBagInfoView;
import com.quick.readoflobster.ui.adapter.communicate.LuckyBagListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.ui.event.RefreshDataEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;
import com.quick.readoflobster.widget.LoadDataLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LuckyBagInfoActivity extends BaseMvpActivity<LuckyBagInfoPresenter> implements LuckyBagInfoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.loadDataLayout)
    LoadDataLayout loadDataLayout;
    /**
     * Page number to request. Every request shown here sets it to 1 first, and showLuckyBag
     * replaces the list only on page 1 and appends on any other page.
     */
    private int page = 1;
    private LuckyBagListAdapter mAdapter;
    /**
     * Copied from the intent. It chooses both the presenter load call and the dialog a tap opens.
     * Null or an unknown value matches neither branch anywhere.
     */
    private String type;
    /**
     * Kept in fields so the button listeners can dismiss the sheet. Each tap builds a new dialog
     * and overwrites the field.
     */
    private BottomSheetDialog clectDialog;
    private BottomSheetDialog dialog;
    private boolean fromContact = false;//是否发送的联系人
    private String userId;//发送的id

    /**
     * @param type:notFull,未收集完全的福袋
     *                  full,收集完全的福袋
     */
    public static void start(Context context, String type, String userId, boolean fromContact) {
        Intent starter = new Intent(context, LuckyBagInfoActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("fromContact", fromContact);
        starter.putExtra("userId", userId);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_bag_info;
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "福袋");
        // The extras must be read before intRecyclerView, because the adapter is built with type
        // and the click listener tests it.
        this.type = getIntent().getStringExtra("type");
        fromContact = getIntent().getBooleanExtra("fromContact", false);
        userId = getIntent().getStringExtra("userId");
        intRecyclerView();
        // Shows loading before the request goes out; showLuckyBag later switches the layout to 11,
        // 12 or 13.
        setLoadDataStatus(10);//加载中
        if ("notFull".equals(type)) {
            presenter.getLackLuckyBag(page);
        } else if ("full".equals(type)) {
            presenter.getFullLuckyBag(page);
        }

    }

    private void intRecyclerView() {
        LinearLayoutManagerFixed manager = new LinearLayoutManagerFixed(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rec.setLayoutManager(manager);
        // The adapter starts empty and fills when showLuckyBag runs.
        mAdapter = new LuckyBagListAdapter(new ArrayList<>(), type);
        rec.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("notFull".equals(type)) {
                    initBottomDialog1(position);
                } else if ("full".equals(type)) {
                    initBottomDialog2(position);
                }
            }
        });
    }

    private void initBottomDialog1(int position) {
        clectDialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.layout_clect, null);
        clectDialog.setContentView(contentView);
        clectDialog.show();
        // The bag id is read from the adapter's current data at the tapped position and captured
        // as final by the button listeners.
        int id = mAdapter.getData().get(position).getId();
        setListener1(contentView, id);
    }

    private void setListener1(LinearLayout contentView, final int id) {
        TextView send = contentView.findViewById(R.id.tv_send);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.activiteLuckyBag(id);
                clectDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clectDialog.dismiss();
            }
        });
    }

    private void initBottomDialog2(int position) {
        dialog = new BottomSheetDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout contentView = (LinearLayout) inflater.inflate(R.layout.layout_send_or_open, null);
        dialog.setContentView(contentView);
        dialog.show();
        int id = mAdapter.getData().get(position).getId();
        setListener2(contentView, id);
    }

    private void setListener2(LinearLayout contentView, final int id) {
        TextView send = contentView.findViewById(R.id.tv_send);
        TextView cancel = contentView.findViewById(R.id.tv_cancel);
        TextView open = contentView.findViewById(R.id.tv_open);
        // With fromContact the open button is hidden, so the sheet offers only send and cancel.
        if (fromContact) {
            open.setVisibility(View.GONE);
        } else {
            open.setVisibility(View.VISIBLE);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fromContact) {//从联系人界面来的就直接发送，否则就跳转到选择联系人界面
                    presenter.sendLuckyBag(userId, id);
                } else {
                    SendToFriendActivity.start(LuckyBagInfoActivity.this, id, "luckyBag");
                }
                // The sheet closes right after either send path, without waiting for the
                // presenter's answer.
                dialog.dismiss();
            }
        });
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openLuckyBag(id);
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
    public void showLuckyBag(LuckBagInfo resp) {
        // On success: status 11, then a non-empty list replaces the data on page 1 or is appended
        // otherwise. An empty or null list turns off load-more and sets status 12.
        // loadMoreComplete runs on every success. On failure: status 13, and the adapter is left
        // as it was.
        if (resp.isSuccess()) {
            setLoadDataStatus(11);//加载完成
            if (resp.getList() != null && resp.getList().size() > 0) {
                if (page == 1) {
                    mAdapter.setNewData(resp.getList());
                } else {
                    mAdapter.addData(resp.getList());
                }
            } else {
                mAdapter.setEnableLoadMore(false);
                mAdapter.loadMoreEnd(true);
                setLoadDataStatus(12);//无数据
            }
            mAdapter.loadMoreComplete();
        } else {
            setLoadDataStatus(13);//加载失败
        }
    }

    /**
     * Answer to the send on the "notFull" sheet: a toast with the server message, info on success
     * and warning on failure. The list is not reloaded here.
     */
    @Override
    public void activiteLuckyBagResp(BaseResult resp) {
        if (resp.isSuccess()) {
            ToastUtil.info(this, resp.getMsg()).show();
        } else {
            ToastUtil.warning(this, resp.getMsg()).show();
        }
    }

    @Override
    public void openLuckyBagResp(BaseResult resp) {
        if (resp.isSuccess()) {
            ToastUtil.info(this, resp.getMsg()).show();
            // Open is reachable only from the "full" sheet, so this reloads the full list from
            // page 1 without checking type.
            page = 1;
            presenter.getFullLuckyBag(page);
        } else {
            ToastUtil.warning(this, resp.getMsg()).show();
        }
    }

    @Override
    public void sendLuckyBagResp(BaseResult resp) {
        if (resp.isSuccess()) {
            // Only the direct send to userId reaches this callback. The screen finishes, then any
            // subscriber on the default EventBus gets a RefreshDataEvent.
            finish();
            EventBus.getDefault().post(new RefreshDataEvent());
        } else {
            ToastUtil.warning(this, resp.getMsg()).show();
        }
    }

    @Override
    protected LuckyBagInfoPresenter createPresenter() {
        return new LuckyBagInfoPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first means only exchange_menu's items show, whatever the menu held before.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.exchange_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.exchange) {
            ExchangeActivity.start(this);
            // Returns false after starting ExchangeActivity, instead of passing the item to super.
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Besides setting the status, each call installs a listener so a tap on the layout reloads
     * page 1 of the current type.
     */
    private void setLoadDataStatus(int status) {
        loadDataLayout.setStatus(status);
        loadDataLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                if ("notFull".equals(type)) {
                    presenter.getLackLuckyBag(page);
                } else if ("full".equals(type)) {
                    presenter.getFullLuckyBag(page);
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        page = 1;
        if ("notFull".equals(type)) {
            presenter.getLackLuckyBag(page);
        } else if ("full".equals(type)) {
            presenter.getFullLuckyBag(page);
        }
    }
}
