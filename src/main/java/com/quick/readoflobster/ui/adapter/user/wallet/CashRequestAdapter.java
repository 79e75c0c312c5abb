/*
 * Fills each withdrawal row with the amount followed by the unit 元, the state text and the time
 * string the response carries, all taken as given.
 */
package com.quick.readoflobster.ui.adapter.user.wallet;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.CashRequest;

import java.util.List;

/**
 * The user's withdrawals: amount, state and when it was asked for.
 */
public class CashRequestAdapter extends BaseQuickAdapter<CashRequest, BaseViewHolder> {

    public CashRequestAdapter(Context context, List<CashRequest> data) {
        super(R.layout.item_cash_request, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashRequest item) {
        // The amount is joined as text, so it appears in its plain string form, without rounding
        // or formatting.
        helper.setText(R.id.tv_amount, item.getAmount() + "元")
                .setText(R.id.tv_status, item.getStatus())
                .setText(R.id.tv_time, item.getCreate_time_str());
    }
}
