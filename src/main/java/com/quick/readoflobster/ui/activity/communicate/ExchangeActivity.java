/*
 * Lists the lucky bags on the market and exchanges one when its row is tapped. setupViews creates
 * an empty adapter, wires the click to presenter.exchangeBag and asks for the market.
 * BagMarketInfo then fills the list. A successful exchange asks for the market again, so the list
 * shows the new state.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.communicate.ExchangePresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.ExchangeResp;
import com.quick.readoflobster.api.view.communicate.ExchangeView;
import com.quick.readoflobster.ui.adapter.communicate.ExchangeBagListAdapter;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;

import java.util.List;

/**
 * The lucky-bag market: the bags that can be exchanged for coins; tapping one exchanges it.
 */
public class ExchangeActivity extends BaseMvpActivity<ExchangePresenter> implements ExchangeView {

    private ExchangeBagListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ExchangeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected ExchangePresenter createPresenter() {
        return new ExchangePresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "兑换福袋");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with null data; setNewData replaces the list once the market arrives.
        adapter = new ExchangeBagListAdapter(null);
        recyclerView.setAdapter(adapter);
        // position indexes the adapter's current data, so the id sent is that of the row the user
        // tapped.
        adapter.setOnItemClickListener((a, view, position) -> presenter.exchangeBag(adapter.getItem(position).getId()));
        presenter.getBagMarketInfo();
    }

    @Override
    public void BagMarketInfo(List<ExchangeResp> data) {
        adapter.setNewData(data);
    }

    @Override
    public void exchangeBagResp(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(this, result.getMsg(), true).show();
            // Reloads only after success; a refused exchange leaves the list as it was and shows
            // the server's message.
            presenter.getBagMarketInfo();
        } else {
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }
}
