/*
 * Shows each packet card's coin amount and its expiry date on an item_card_packet row.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.PacketCardResp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PacketCardListAdapter extends BaseQuickAdapter<PacketCardResp.ResultBean,BaseViewHolder> {

    public PacketCardListAdapter(@Nullable List<PacketCardResp.ResultBean> data) {
        super(R.layout.item_card_packet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PacketCardResp.ResultBean item) {
        ((TextView)helper.getView(R.id.tv_num)).setText(item.getAmount()+"金币");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        // The expiry is parsed as milliseconds since the epoch, so a null or non-numeric string
        // throws during binding; a value of 86400000 is one day after the epoch.
        date.setTime(Long.parseLong(item.getExpire_time()));
        // Formatting uses the device's default time zone, so the same instant can show a different
        // day on devices set to different zones.
        String time = format.format(date);
        ((TextView)helper.getView(R.id.tv_time)).setText(time+"到期");
    }
}
