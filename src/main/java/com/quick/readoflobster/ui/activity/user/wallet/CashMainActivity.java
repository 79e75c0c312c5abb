/*
 * Runs the wallet screen: it shows the user's active money and cash figures, a three-tab pager of
 * income lists, and buttons for cash-out and sharing income. setupViews builds the toolbar and
 * tabs, then asks the presenter for wallet data and user info. The presenter answers through
 * showData and showUserInfo. mData, which only showData sets, decides whether a cash-out tap opens
 * the card screen or asks for the data again. The options menu adds one item that opens a web page
 * explaining earnings.
 */
package com.quick.readoflobster.ui.activity.user.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quick.readoflobster.AppContext;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.user.wallet.CashMainPresenter;
import com.quick.readoflobster.api.response.UserInfoResp;
import com.quick.readoflobster.api.response.WelletDataResp;
import com.quick.readoflobster.api.view.user.wallet.ICashMainView;
import com.quick.readoflobster.ui.activity.user.WebViewActivity;
import com.quick.readoflobster.ui.adapter.user.profitDetail.DetailListFragmentAdapter;
import com.quick.readoflobster.ui.base.BaseKinedStatusBarActivity;
import com.quick.readoflobster.utils.ToastUtil;

import java.text.DecimalFormat;

public class CashMainActivity extends BaseKinedStatusBarActivity<CashMainPresenter> implements ICashMainView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_gold)
    TextView tvGold;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    DecimalFormat df1 = (DecimalFormat) DecimalFormat.getInstance();
    /**
     * The same array both adds the tabs and builds the pager adapter, so tab count and page count
     * come from one source.
     */
    private String[] tabArr = {"分享奖励", "贡献奖励", "其它"};
    /**
     * Stays null until showData runs, including when the request fails, so cash-out taps keep
     * re-requesting until data arrives.
     */
    private WelletDataResp mData = null;

    /**
     * No task flags are added, so callers should pass an Activity context.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, CashMainActivity.class));
    }
    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar(toolbar, "我的收益");
        // Tabs and pager are wired before the requests go out.
        setupTabs();
        presenter.getData();
        presenter.getUserInfo();
    }

    private void setupTabs() {
        for (String name : tabArr) {
            tabs.addTab(tabs.newTab().setText(name));
        }
        // setupWithViewPager clears the tab strip and rebuilds it from the adapter's page titles,
        // so the adapter controls the labels finally shown.
        viewPager.setAdapter(new DetailListFragmentAdapter(getSupportFragmentManager(), tabArr));
        tabs.setupWithViewPager(viewPager);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_main;
    }

    @Override
    protected CashMainPresenter createPresenter() {
        return new CashMainPresenter(this);
    }

    @Override
    public void showData(WelletDataResp wellet) {
        df1.setGroupingSize(3);
        mData = wellet;
    }

    @Override
    public void showUserInfo(UserInfoResp userInfo) {
        // Concatenating with an empty string turns the value into text, so setText receives a
        // CharSequence rather than a number it could treat as a resource id.
        tvGold.setText("" + userInfo.getProfit().getActive_money());
        // Shows the converted cash amount followed by the currency unit.
        tvMoney.setText("" + userInfo.getConvert_cash() + "元");
    }

    @OnClick({R.id.ll_money, R.id.btn_cash, R.id.btn_wechat_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the money row and the cash button fall through to the same cash-out branch.
            case R.id.ll_money:
            case R.id.btn_cash:
                // Cash-out needs the wallet data; reload it if it has not arrived yet
                if (mData != null) {
                    CashCardActivity.start(this);
                } else {
                    ToastUtil.info(this, "正在加载数据，请稍候",true).show();
                    presenter.getData();
                }
                break;
            case R.id.btn_wechat_share:
                ShareIncomeActivity.start(this);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated menu creation from stacking duplicate items.
        menu.clear();
        getMenuInflater().inflate(R.menu.wallet_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wallet) {
            // The page address is the user API server base plus a fixed path.
            WebViewActivity.start(this, "收益说明", AppContext.USER_API_SERVER+"/document/profit-skill");
            return true;
        }
        // Any other item, such as the toolbar's home button, is left to the base class.
        return super.onOptionsItemSelected(item);
    }
}
