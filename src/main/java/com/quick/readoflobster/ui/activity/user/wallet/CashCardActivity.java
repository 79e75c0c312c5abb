/*
 * Withdrawal screen: shows wallet balances, lists Alipay withdrawal options from the presenter,
 * lets the user select one and submits it after confirmation. setupViews registers for bind
 * events, starts both requests and disables the withdraw button. showCashCard installs the list
 * and its click listener; each tap toggles a single selection that enables the button and sets
 * selectPosition. The button checks the Alipay real name and the selection, then a confirmation
 * dialog calls presenter.create, with clickAble blocking repeats until showCreateCash or
 * showCreateCashError resets it.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.wallet.CashCardPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.CashCardResp;
import com.quick.readoflobster.api.response.WelletDataResp;
import com.quick.readoflobster.api.response.model.CashCard;
import com.quick.readoflobster.api.view.user.wallet.ICashCardView;
import com.quick.readoflobster.ui.activity.user.invite.InviteMainActivity;
import com.quick.readoflobster.ui.adapter.user.wallet.WalletAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.ui.event.BindEvent;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.CashPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CashCardActivity extends BaseKinedStatusBarActivity<CashCardPresenter> implements ICashCardView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_wechat_info)
    TextView tvWechatInfo;
    @BindView(R.id.tv_zfb_info)
    TextView tvZfbInfo;
    @BindView(R.id.recWeChat)
    RecyclerView recWeChat;
    @BindView(R.id.recZFB)
    RecyclerView recZFB;
    @BindView(R.id.bt_cash)
    TextView btCash;
    private List<CashCard> wechat;
    private List<CashCard> alipay;
    private WalletAdapter zfbAdapter;
    /**
     * True while no withdrawal request is pending; the confirm button calls presenter.create only
     * when it is true and then sets it false.
     */
    private boolean clickAble = true;

    private boolean bind;
    private String message;
    private CashPopup mCashPopup;
    /**
     * Latest options response; onCashClicked reads its Alipay real name and list, so showCashCard
     * must have run before the button is pressed.
     */
    private CashCardResp resp;
    /**
     * Index of the selected Alipay option in the current list, or -1 when nothing is selected.
     */
    private int selectPosition = -1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CashCardActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_card;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initToolbar(toolbar, "提现");
        recWeChat.setNestedScrollingEnabled(false);
        recZFB.setNestedScrollingEnabled(false);
        initData();
        // The button stays disabled until an option is selected.
        btCash.setEnabled(false);
    }

    private void initData() {
        // Balances arrive in showData and withdrawal options in showCashCard.
        presenter.getData();
        presenter.getCashCard();
        // A three-column grid for the WeChat list and a single vertical column for the Alipay
        // list.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recWeChat.setLayoutManager(manager);
        recZFB.setLayoutManager(manager1);
    }

    @Override
    public void showCashCard(CashCardResp result) {
        this.resp = result;
        bind = result.isPay_success();
        message = result.getPay_msg();
        wechat = result.getWechat();
        alipay = result.getAlipay();
        // Each response builds a new adapter, so the click listener must be attached again, which
        // initListener does at the end.
        zfbAdapter = new WalletAdapter(alipay);
        recZFB.setAdapter(zfbAdapter);
        // A new list makes any old index meaningless, so the selection and the button are reset
        // together.
        selectPosition = -1;
        btCash.setEnabled(false);
        initListener();
    }

    private void initListener() {
        zfbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                initSelect(adapter, position, alipay);
                CashCard item = (CashCard) adapter.getItem(position);
                boolean selected = item != null && item.isSelected();
                btCash.setEnabled(selected);
                // Example: tapping item 2 selects it and sets selectPosition to 2; tapping it
                // again deselects it, disables the button and sets -1.
                selectPosition = selected ? position : -1;
            }
        });
    }

    /**
     * Toggles the item at position, then clears every other selected item in list, so at most one
     * stays selected; each change goes through adapter.setData so its row redraws. The loop index
     * assumes list is the adapter's data in the same order, as passed from the click listener.
     */
    public void initSelect(BaseQuickAdapter adapter, int position, List<CashCard> list) {
        CashCard baseResp = (CashCard) adapter.getItem(position);
        if (baseResp != null) {
            baseResp.setSelected(!baseResp.isSelected());
            adapter.setData(position, baseResp);
            int i = 0;
            for (CashCard resp : list) {
                if (resp.isSelected() && i != position) {
                    resp.setSelected(false);
                    adapter.setData(i, resp);
                }
                i++;
            }
        }
    }

    @Override
    public void showCreateCash(BaseResult result) {
        // Any response, success or failure, allows another submission.
        clickAble = true;
        if (result.isSuccess()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提现完成须知!");
            builder.setMessage(result.getMsg());
            builder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The activity closes only after the user acknowledges the returned message.
                    finish();
                }
            });
            builder.create().show();
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }

    @Override
    public void showCreateCashError() {
        clickAble = true;
    }

    @Override
    public void showAddWxRealName(BaseResult result, int position) {
        if (result.isSuccess()) {
            if (mCashPopup != null && mCashPopup.isShowing()) {
                mCashPopup.dismiss();
            }
            // After the real name is saved, the withdrawal is submitted with the same position
            // value.
            presenter.create(position);
        } else {
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }

    @Override
    public void showData(WelletDataResp result) {
        // Concatenating with "" turns the values into text, so setText never takes a number as a
        // resource id.
        tvCash.setText("" + result.getConvert_cash());
        tvGold.setText("" + result.getActive_money());
    }

    @OnClick(R.id.btn_invite_friend)
    public void onViewClicked() {
        InviteMainActivity.start(this);
    }

    /**
     * position here receives the option's server id from onCashClicked, not a list index.
     */
    private void showDialog(String text, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("确认信息？");
        builder.setMessage(text);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ignores taps while a submission is pending; cancelling resets the flag so the
                // user can try again.
                if (clickAble) {
                    presenter.create(position);
                    clickAble = false;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                clickAble = true;
            }
        });
        builder.create().show();
    }

    @Override
    protected CashCardPresenter createPresenter() {
        return new CashCardPresenter(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first prevents duplicate items if the menu is rebuilt.
        menu.clear();
        getMenuInflater().inflate(R.menu.cash_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.cash_rule) {
            // The menu item opens the withdrawal record list.
            CashListActivity.start(this);
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, matching the conditional register in setupViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the presenter call and the toast run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEvent(BindEvent event) {
        if (event.isBindSuccess()) {
            // Refetching rebuilds the list through showCashCard, which also clears the current
            // selection.
            presenter.getCashCard();
            ToastUtil.info(this, event.getMessage()).show();
        } else {
            ToastUtil.warning(this, event.getMessage()).show();
        }
    }

    @OnClick(R.id.bt_cash)
    public void onCashClicked() {
        // The real name is checked first, so a missing Alipay name is reported even when an option
        // is selected.
        if (TextUtils.isEmpty(resp.getAlipay_realname())) {
            ToastUtil.normal(this, "请在收款信息中填写支付宝信息", true).show();
        } else {
            if(selectPosition == -1){
                ToastUtil.normal(this,"请选择提现金额",true).show();
                return;
            }
            if (resp.getAlipay() != null && resp.getAlipay().size() > 0) {
                // Example: with selectPosition 1, the second Alipay option's id and remark go to
                // the confirmation dialog.
                int id = resp.getAlipay().get(selectPosition).getId();
                showDialog(resp.getAlipay().get(selectPosition).getRemark(), id);
            }
        }
    }

}
