/*
 * Binds each apprentice entry to an item_myapprentice_list row with its nickname and registration
 * time.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.CommunicateList;

import java.util.List;

public class MyApprenticeListAdapter extends BaseQuickAdapter<CommunicateList.ListBean,BaseViewHolder> {
    private Context mContext;
    public MyApprenticeListAdapter(Context context, List<CommunicateList.ListBean> data) {
        super(R.layout.item_myapprentice_list, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommunicateList.ListBean item) {
        helper.setText(R.id.nickname_text, item.getNickname());
        // The registration time is shown as received, after a fixed prefix, so its format is
        // whatever the response carries.
        helper.setText(R.id.regist_time, "加入于" + item.getReg_time());
    }
}
