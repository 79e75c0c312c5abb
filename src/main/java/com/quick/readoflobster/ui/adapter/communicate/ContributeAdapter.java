/*
 * Fills each item_list_contribute row with one contributor's nickname, portrait, profit total,
 * invite count and last login time, loading the portrait through Glide fitted and rounded.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.ContributeResp;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

public class ContributeAdapter extends BaseQuickAdapter<ContributeResp.ListBean,BaseViewHolder> {

    public ContributeAdapter(@Nullable List<ContributeResp.ListBean> data) {
        super(R.layout.item_list_contribute, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContributeResp.ListBean item) {
        // Concatenating with an empty string turns the profit and invite values into text whatever
        // their type, so setText always receives a CharSequence; the last login time gets a fixed
        // label in front.
        helper.setText(R.id.tv_name,item.getNickname())
                .setText(R.id.tv_info,""+item.getProfit_sum())
                .setText(R.id.tv_num,""+item.getInvited_count())
                .setText(R.id.tv_time,"最后登录于 "+item.getLast_time());
        // Corners of radius 10 pixels are applied after the image is fitted, so the rounding
        // follows the fitted bitmap.
        GlideApp.with(App.getContext())
                .asBitmap()
                .load(item.getPortrait())
                .transform(new MultiTransformation<>(new FitCenter(),new RoundedCorners(10)))
                .into((ImageView)helper.getView(R.id.iv_photo));
    }
}
