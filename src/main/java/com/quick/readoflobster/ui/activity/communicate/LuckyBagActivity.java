/*
 * Shows the user's held lucky bag and the counts of full and not-full bags, and lets the user give
 * the held bag up. setupViews finds the views, wires the buttons and requests the info.
 * showLuckyBagInfo fills the views and records bagId, which the give-up button sends. After a
 * successful give-up the info is requested again, so the button and texts follow the server's new
 * state.
 */
package com.quick.readoflobster.ui.activity.communicate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.quick.readoflobster.R;
import com.quick.readoflobster.api.presenter.communicate.LuckyBagPresenter;
import com.quick.readoflobster.api.response.BaseResult;
import com.quick.readoflobster.api.response.LuckyBagResult;
import com.quick.readoflobster.api.view.communicate.LuckyBagView;
import com.quick.readoflobster.ui.base.BaseMvpActivity;
import com.quick.readoflobster.utils.ToastUtil;

/**
 * The user's lucky bag: the coins in the bag it holds and how far it is from full, how many
 * bags are full and how many not (each list opens LuckyBagInfoActivity), and giving the bag up.
 */
public class LuckyBagActivity extends BaseMvpActivity<LuckyBagPresenter> implements LuckyBagView {

    private TextView tvNum;
    private TextView tvDesc;
    private TextView tvCount;
    private View btDeactivate;
    /**
     * Set from the held bag in showLuckyBagInfo; it keeps its last value when no bag is held.
     */
    private int bagId;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LuckyBagActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_bag;
    }

    @Override
    protected LuckyBagPresenter createPresenter() {
        return new LuckyBagPresenter(this);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        initToolbar((Toolbar) findViewById(R.id.toolbar), "我的福袋");
        tvNum = findViewById(R.id.tv_num);
        tvDesc = findViewById(R.id.tv_desc);
        tvCount = findViewById(R.id.tv_count);
        btDeactivate = findViewById(R.id.bt_deactivate);
        btDeactivate.setOnClickListener(v -> presenter.deactivateLuckyBag(bagId));
        // Both lists open the same screen, told apart only by the "notFull" or "full" type string.
        findViewById(R.id.tv_lack).setOnClickListener(v -> LuckyBagInfoActivity.start(this, "notFull", "", false));
        findViewById(R.id.tv_reach).setOnClickListener(v -> LuckyBagInfoActivity.start(this, "full", "", false));
        presenter.getLuckyBagInfo();
    }

    @Override
    public void showLuckyBagInfo(LuckyBagResult result) {
        LuckyBagResult.OccupiedBean bag = result.getOccupied();
        // A null occupied bean and an occupied flag of false both count as holding no bag.
        boolean holding = bag != null && bag.isOccupied();
        btDeactivate.setVisibility(holding ? View.VISIBLE : View.GONE);
        if (holding) {
            bagId = bag.getId();
            // Shows the current amount over the full amount, e.g. 30 and 100 show "30/100金币".
            tvNum.setText(bag.getCurrent_amount() + "/" + bag.getFull_amount() + "金币");
            tvDesc.setText(bag.getDigest());
        } else {
            tvNum.setText("还没有福袋");
            tvDesc.setText("");
        }
        // The counts come from the top level of the result and are shown whatever the bag state.
        tvCount.setText("已集满" + result.getReach_count() + "个，还差" + result.getLack_count() + "个");
    }

    @Override
    public void deactivateLuckyBagResp(BaseResult result) {
        if (result.isSuccess()) {
            ToastUtil.success(this, result.getMsg(), true).show();
            // Reloading hides the button once the server reports that no bag is held.
            presenter.getLuckyBagInfo();
        } else {
            ToastUtil.warning(this, result.getMsg()).show();
        }
    }
}
