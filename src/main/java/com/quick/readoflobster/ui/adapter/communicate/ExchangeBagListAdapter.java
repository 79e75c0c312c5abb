/*
 * Shows each exchange option on an item_bag_exchage row as two lines of text built from its
 * fields.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.ExchangeResp;

import java.util.List;

public class ExchangeBagListAdapter extends BaseQuickAdapter<ExchangeResp,BaseViewHolder> {

    public ExchangeBagListAdapter(@Nullable List<ExchangeResp> data) {
        super(R.layout.item_bag_exchage, data);
    }

    /**
     * For a sale amount of 100 and a name N, the first line reads 100金币可兑换N; the second puts the
     * bag's current coins next to the amount that fills it.
     */
    @Override
    protected void convert(BaseViewHolder helper, ExchangeResp item) {
        ((TextView)helper.getView(R.id.tv_name)).setText(item.getSale_amount()+"金币可兑换"+item.getName());
        ((TextView)helper.getView(R.id.tv_num)).setText("福袋中已有"+item.getCurrent_amount()+"金币，"+item.getFull_amount()+"金币可装满");
    }
}
