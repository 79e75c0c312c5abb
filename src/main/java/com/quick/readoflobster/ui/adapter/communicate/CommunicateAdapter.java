/*
 * Binds each conversation summary to a row of item_list_communicate: the receiver's nickname and
 * portrait, the last message text, its time, and an unread marker driven by the notice count.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.CommunicateListResp;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

public class CommunicateAdapter extends BaseQuickAdapter<CommunicateListResp.ListBean,BaseViewHolder> {

    public CommunicateAdapter(@Nullable List<CommunicateListResp.ListBean> data) {
        super(R.layout.item_list_communicate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunicateListResp.ListBean item) {
        helper.setText(R.id.tv_name,item.getReceiver().getNickname())
                .setText(R.id.tv_info,item.getMsg())
                .setText(R.id.tv_time,item.getTime());
        // The portrait is fitted inside the view and then given corners of radius 10 pixels;
        // loading through the application context keeps the request apart from any activity's
        // lifecycle.
        GlideApp.with(App.getContext())
                .asBitmap()
                .load(item.getReceiver().getPortrait())
                .transform(new MultiTransformation<>(new FitCenter(),new RoundedCorners(10)))
                .into((ImageView)helper.getView(R.id.iv_photo));
        // Both branches are needed because rows are recycled: a zero or negative count must hide a
        // marker left visible by an earlier item bound to the same view.
        if(item.getNotice_number()>0){
            helper.getView(R.id.tv_isread).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.tv_isread).setVisibility(View.GONE);
        }
    }
}
