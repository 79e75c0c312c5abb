/*
 * Shows each withdrawable amount as a tile whose text and fill colors follow the item's selected
 * flag.
 */
package com.quick.readoflobster.ui.adapter.user.wallet;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.CashCard;

import java.math.BigDecimal;
import java.util.List;

/**
 * The amounts that can be withdrawn; the selected one is marked.
 */
public class WalletAdapter extends BaseQuickAdapter<CashCard, BaseViewHolder> {

    public WalletAdapter(List<CashCard> data) {
        super(R.layout.item_wallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashCard item) {
        // stripTrailingZeros drops trailing zeros and toPlainString avoids exponent form: 10.50
        // shows as 10.5, and ten, which stripping leaves as 1E+1, shows as 10.
        helper.setText(R.id.tv_amount, BigDecimal.valueOf(item.getAmount()).stripTrailingZeros().toPlainString() + "元")
                .setTextColor(R.id.tv_amount, item.isSelected() ? Color.WHITE : Color.DKGRAY);
        // The adapter only reads isSelected; changing which item is selected needs the rows to be
        // redrawn.
        helper.getView(R.id.tv_amount).setBackgroundColor(item.isSelected() ? Color.parseColor("#ED5152") : Color.parseColor("#F2F2F2"));
    }
}
