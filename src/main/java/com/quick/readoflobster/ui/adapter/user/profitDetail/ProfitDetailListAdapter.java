/*
 * Shows each profit record as a signed amount, its creation time and a remark.
 */
package com.quick.readoflobster.ui.adapter.user.profitDetail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.ProfitDetail;

public class ProfitDetailListAdapter extends BaseQuickAdapter<ProfitDetail, BaseViewHolder> {
    public ProfitDetailListAdapter() {
        super(R.layout.item_profit_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitDetail item) {
        String profit;
        // Only positive amounts get an explicit "+" prefix; zero and negative amounts use plain
        // string conversion, a negative keeping its own minus sign.
        if (item.getAdd_money() > 0) {
            profit = "+" + item.getAdd_money();
        } else {
            profit = item.getAdd_money() + "";
        }
        helper.setText(R.id.profit_text, profit);
        helper.setText(R.id.date_text, item.getCreate_time_str());
        helper.setText(R.id.remark_text, item.getDigest());
    }
}
