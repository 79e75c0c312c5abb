/*
 * Lists lucky bags as item_lucky_bag rows, each showing the bag's current coin amount beside an
 * icon chosen by a type fixed for the whole adapter.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.LuckBagInfo;

import java.util.List;

public class LuckyBagListAdapter extends BaseQuickAdapter<LuckBagInfo.ListBean,BaseViewHolder> {
    /**
     * Set once in the constructor, so every row gets the same icon: notFull and full pick their
     * drawables, and any other value, null included, leaves the layout's own image.
     */
    private String type;
    public LuckyBagListAdapter(@Nullable List<LuckBagInfo.ListBean> data,String type) {
        super(R.layout.item_lucky_bag, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckBagInfo.ListBean item) {
        if("notFull".equals(type)){
            ((ImageView)helper.getView(R.id.iv)).setImageResource(R.drawable.ic_bag_full_not);
        }else if("full".equals(type)){
            ((ImageView)helper.getView(R.id.iv)).setImageResource(R.drawable.ic_full_bag);
        }
        ((TextView)helper.getView(R.id.tv_num)).setText(item.getCurrent_amount()+"金币");
    }
}
