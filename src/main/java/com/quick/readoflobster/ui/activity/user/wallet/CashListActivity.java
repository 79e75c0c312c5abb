/*
 * Paged list of the user's withdrawal records. setupViews requests page 0 and installs an adapter
 * whose load-more callback advances page and requests again. showCashList appends each successful
 * page, and a null or empty page adds a footer and ends loading. A failed page steps page back so
 * the next load-more asks for it again.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.wallet.CashListPresenter;
import com.quick.readoflobster.api.response.CashListResp;
import com.quick.readoflobster.api.response.CashRequest;
import com.quick.readoflobster.api.view.user.wallet.ICashListView;
import com.quick.readoflobster.ui.adapter.user.wallet.CashRequestAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ToastUtil;
import com.quick.readoflobster.widget.LinearLayoutManagerFixed;

import java.util.ArrayList;
import java.util.List;

public class CashListActivity extends BaseKinedStatusBarActivity<CashListPresenter> implements ICashListView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.money_text)
    TextView monry_text;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private CashRequestAdapter adapter;
    private TextView textProfit;
    /**
     * Zero-based number of the most recently requested page.
     */
    private int page = 0;
    private LinearLayout inflate;

    public static void start(Context context){
        context.startActivity(new Intent(context,CashListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_list;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar,"提现记录");
        recycler_view.setLayoutManager(new LinearLayoutManagerFixed(this));
        setupData();
        // Starts with an empty list; pages are appended as responses arrive.
        adapter = new CashRequestAdapter(this,new ArrayList<CashRequest>());
        recycler_view.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request, so after page 0 has loaded the first load-more
                // asks for page 1.
                page++;
                setupData();
            }
        },recycler_view);
    }

    private void initHeadView(){
        inflate = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.view_cash_list_head, null);
        textProfit = (TextView) inflate.findViewById(R.id.profit_text);
    }

    private void setupData() {
        presenter.getCashList(page);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCashList(CashListResp result) {
        if (result.isSuccess()) {
            List<CashRequest> requestList = result.getList() ;
            // A null or empty page ends paging; loadMoreEnd(true) hides the adapter's own end
            // view, leaving the footer set here.
            if(requestList == null || requestList.isEmpty()){
                adapter.setFooterView(getNotMoreDataView());
                adapter.loadMoreEnd(true);
            }else{
                // Pages are appended, never replacing earlier rows.
                adapter.addData(result.getList());
            }
            adapter.loadMoreComplete();
        }else{
            // On failure the page is stepped back, the loading state is failed and the error is toasted.
            if (page > 0) {
                // Example: if page 2 fails, page becomes 1 and the next load-more requests 2
                // again; a failed page 0 stays at 0.
                page--;
            }
            adapter.loadMoreFail();
            ToastUtil.error(this, result.getMsg(), true).show();
        }
    }

    @Override
    protected CashListPresenter createPresenter() {
        return new CashListPresenter(this);
    }
}
