/*
 * Shows the signed-in user's coin balance and total withdrawn, and sends the withdraw and
 * statement buttons to their screens or to login. load runs once when the views are set up. It
 * runs again on each TabSelectEvent that arrives between onStart and onStop, the only span in
 * which the fragment is registered on the default EventBus. When the user is logged in, load asks
 * the presenter, which answers through showData. Otherwise load puts a login prompt in the money
 * field and clears the total.
 */
package com.quick.readoflobster.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.WithdrawPresenter;
import com.quick.readoflobster.api.response.WelletDataResp;
import com.quick.readoflobster.api.view.WithdrawView;
import com.quick.readoflobster.ui.activity.user.login.LoginNewActivity;
import com.quick.readoflobster.ui.activity.user.wallet.CashCardActivity;
import com.quick.readoflobster.ui.activity.user.wallet.CashMainActivity;
import com.quick.readoflobster.ui.base.BaseMvpFragment;
import com.quick.readoflobster.ui.event.TabSelectEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The withdraw tab: the user's coins and what was withdrawn so far, reloaded each time the tab is
 * selected (TabSelectEvent); withdrawing and the statement need a login.
 */
public class WithdrawFragment extends BaseMvpFragment<WithdrawPresenter> implements WithdrawView {

    private TextView tvMoney;
    private TextView tvAccumulated;

    public static WithdrawFragment newInstance() {
        return new WithdrawFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void setupViews(View view, Bundle savedInstanceState) {
        tvMoney = view.findViewById(R.id.tv_money);
        tvAccumulated = view.findViewById(R.id.tv_accumulated);
        // Both buttons check the login when tapped, not at setup, so a login made later takes
        // effect without rebuilding the view.
        view.findViewById(R.id.bt_cash).setOnClickListener(v -> {
            if (AppContext.isUserLogedin()) {
                CashCardActivity.start(getActivity());
            } else {
                LoginNewActivity.start(getActivity());
            }
        });
        view.findViewById(R.id.bt_detail).setOnClickListener(v -> {
            if (AppContext.isUserLogedin()) {
                CashMainActivity.start(getActivity());
            } else {
                LoginNewActivity.start(getActivity());
            }
        });
        load();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the register in onStart, so each start registers once and
        // events stop reaching a fragment that is not started.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread, so load may touch the text views directly. The event's
     * contents are not read: any TabSelectEvent reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSelected(TabSelectEvent event) {
        load();
    }

    private void load() {
        if (AppContext.isUserLogedin()) {
            presenter.getData();
        } else {
            tvMoney.setText("登录后查看金币");
            tvAccumulated.setText("");
        }
    }

    @Override
    public void showData(WelletDataResp resp) {
        tvMoney.setText(resp.getCur_money() + "金币");
        // A null accumulated total shows as 0. toPlainString avoids exponent notation, so a total
        // of 1E+2 reads 累计提现100元.
        tvAccumulated.setText("累计提现" + (resp.getAccumulated_cash() == null ? "0" : resp.getAccumulated_cash().toPlainString()) + "元");
    }
}
