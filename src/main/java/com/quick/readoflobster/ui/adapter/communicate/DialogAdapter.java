/*
 * Renders a chat transcript in which each DialogList entry carries a view type and a
 * CommunicateLogsResp.ListBean payload. The constructor maps every type number to its own layout,
 * and the multi-item base class picks the layout from each entry's type when it creates a row.
 * convert then switches on that same type to fill time, text, image or red-packet state. Types 1
 * and 7 share one case, and types 2 and 5 set the packet state with the same steps, so a change to
 * one of these usually belongs in its twin too.
 */
package com.quick.readoflobster.ui.adapter.communicate;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.CommunicateLogsResp;
import com.quick.readoflobster.bean.DialogList;
import com.quick.readoflobster.utils.PreferenceUtils;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

/**
 * 类描述：会话列表
 */
public class DialogAdapter extends BaseMultiItemQuickAdapter<DialogList,BaseViewHolder> {
    private String portrait;
    private String myPhoto;

    public DialogAdapter(List<DialogList> data, String portrait) {
        super(data);
        this.myPhoto = PreferenceUtils.getPrefString(App.getContext(), "fishapp_u_s_e_r_photo","");
        this.portrait = portrait;

        // 条目类型：0-2 我的文字/图片/红包，3-5 对方的文字/图片/红包，6 系统，7 我发送中的图片，8/9 我的/对方的福袋
        addItemType(6,R.layout.item_dialog_sys);
        addItemType(0,R.layout.item_dialog_text_me);
        addItemType(1,R.layout.item_dialog_img_me);
        addItemType(2,R.layout.item_dialog_picket_me);
        addItemType(3,R.layout.item_dialog_text_other);
        addItemType(4,R.layout.item_dialog_img_other);
        addItemType(5,R.layout.item_dialog_picket_other);

        addItemType(7,R.layout.item_dialog_img_me_add);
        addItemType(8,R.layout.item_dialog_lucky_bag_me);
        addItemType(9,R.layout.item_dialog_lucky_bag_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogList item) {
        // The payload is read once for all cases; each case reads only the fields its own layout
        // shows.
        final CommunicateLogsResp.ListBean data = item.getData();
        // The holder's view type is the type the entry reported when its row was created, so each
        // case always works on the matching inflated layout and its view IDs.
        switch (helper.getItemViewType()){
            case 6:
                // System messages show selectable text; the iv icon is shown only for the picket
                // mark and hidden for warn and none, while any other mark leaves iv as the
                // recycled row last set it.
                helper.setText(R.id.tv_message,data.getContext());
                ((TextView)helper.getView(R.id.tv_message)).setTextIsSelectable(true);
                if("picket".equals(data.getMark())){
                    helper.getView(R.id.iv).setVisibility(View.VISIBLE);
                }else if("warn".equals(data.getMark())){
                    helper.getView(R.id.iv).setVisibility(View.GONE);
                }else if("none".equals(data.getMark())){
                    helper.getView(R.id.iv).setVisibility(View.GONE);
                }
                break;
            case 0:
                // Own text rows always show the time line, even when the time is empty, unlike the
                // image rows below.
                helper.setText(R.id.tv_time,data.getTime());
                //判断显示隐藏时间
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_message,data.getContext());
                ((TextView)helper.getView(R.id.tv_message)).setTextIsSelectable(true);
                break;
            case 1:
            case 7:
                helper.setText(R.id.tv_time,data.getTime());
                // Image rows hide the time line when the time is null or empty; both branches set
                // visibility because rows are recycled.
                if(TextUtils.isEmpty(data.getTime())){
                    helper.getView(R.id.tv_time).setVisibility(View.GONE);
                }else {
                    //判断显示隐藏时间
                    helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                }

                // An empty context skips the load and clears the image of an earlier message.
                if(!TextUtils.isEmpty(data.getContext())) {
                    //设置图片消息
                    GlideApp.with(App.getContext())
                            .load(data.getContext())
                            .into((ImageView) helper.getView(R.id.iv_messagePhoto));
                }else {
                    // Clearing cancels any request still loading into this recycled view, so a
                    // late image from an earlier message cannot land on it; the drawable is then
                    // set to null.
                    GlideApp.with(App.getContext()).clear((View) helper.getView(R.id.iv_messagePhoto));
                    ((ImageView) helper.getView(R.id.iv_messagePhoto)).setImageDrawable(null);
                }
                break;
            case 2:
                helper.setText(R.id.tv_time,data.getTime());
                //判断显示隐藏时间
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);

                //红包消息
                if("await".equals(data.getPicket().getStatus())){
                    helper.setText(R.id.hb_state,"领取红包");
                    helper.setBackgroundRes(R.id.ll_hb,R.drawable.bg_dialog_item_hb);
                    helper.getView(R.id.iv_messagePhoto).setBackgroundResource(R.drawable.ic_red_paper_big);
                }else if("opened".equals(data.getPicket().getStatus())){
                    helper.setText(R.id.hb_state,"红包已领取");
                    helper.setBackgroundRes(R.id.ll_hb,R.drawable.bg_dialog_item_hb_open);
                    helper.getView(R.id.iv_messagePhoto).setBackgroundResource(R.drawable.ic_picket_open);
                }else if("expired".equals(data.getPicket().getStatus())){
                    helper.setText(R.id.hb_state,"红包已领取");
                    helper.setBackgroundRes(R.id.ll_hb,R.drawable.bg_dialog_item_hb_open);
                    helper.getView(R.id.iv_messagePhoto).setBackgroundResource(R.drawable.ic_picket_open);
                }
                break;
            case 8:
                // Own lucky-bag rows bind only the time; the rest of the row comes from its layout
                // as it is.
                helper.setText(R.id.tv_time,data.getTime());
                //判断显示隐藏时间
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                break;

            case 3:
                // Incoming text mirrors type 0 and adds an avatar drawn from the app's launcher
                // icon, cropped to a circle.
                helper.setText(R.id.tv_time,data.getTime());
                //判断显示隐藏时间
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);

                helper.setText(R.id.tv_message,data.getContext());
                ((TextView)helper.getView(R.id.tv_message)).setTextIsSelectable(true);

                //设置头像
                GlideApp.with(App.getContext())
                        .asBitmap()
                        .circleCrop()
                        .load(R.mipmap.ic_launcher)
                        .into((ImageView)helper.getView(R.id.iv_photo));
                break;
            case 4:
                // Incoming image rows follow the same empty-time and empty-image rules as types 1
                // and 7, then set the circular avatar.
                helper.setText(R.id.tv_time,data.getTime());
                if(TextUtils.isEmpty(data.getTime())){
                    helper.getView(R.id.tv_time).setVisibility(View.GONE);
                }else {
                    //判断显示隐藏时间
                    helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                }

                if(!TextUtils.isEmpty(data.getContext())) {
                    //设置图片消息
                    GlideApp.with(App.getContext())
                            .load(data.getContext())
                            .into((ImageView) helper.getView(R.id.iv_messagePhoto));
                }else {
                    GlideApp.with(App.getContext()).clear((View) helper.getView(R.id.iv_messagePhoto));
                    ((ImageView) helper.getView(R.id.iv_messagePhoto)).setImageDrawable(null);
                }
                //设置头像
                GlideApp.with(App.getContext())
                        .asBitmap()
                        .circleCrop()
                        .load(R.mipmap.ic_launcher)
                        .into((ImageView)helper.getView(R.id.iv_photo));
                break;
            case 5:
                // Incoming packet rows use the same status mapping as type 2 and then set the
                // circular avatar.
                helper.setText(R.id.tv_time,data.getTime());
                //判断显示隐藏时间
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);

                //红包消息
                if("await".equals(data.getPicket().getStatus())){
                    helper.setText(R.id.hb_state,"领取红包");
                    helper.setBackgroundRes(R.id.ll_hb,R.drawable.bg_dialog_item_hb);
                    helper.getView(R.id.iv_messagePhoto).setBackgroundResource(R.drawable.ic_red_paper_big);
                }else if("opened".equals(data.getPicket().getStatus())){
                    helper.setText(R.id.hb_state,"红包已领取");
                    helper.setBackgroundRes(R.id.ll_hb,R.drawable.bg_dialog_item_hb_open);
                    helper.getView(R.id.iv_messagePhoto).setBackgroundResource(R.drawable.ic_picket_open);
                }else if("expired".equals(data.getPicket().getStatus())){
                    helper.setText(R.id.hb_state,"红包已领取");
                    helper.setBackgroundRes(R.id.ll_hb,R.drawable.bg_dialog_item_hb_open);
                    helper.getView(R.id.iv_messagePhoto).setBackgroundResource(R.drawable.ic_picket_open);
                }

                //设置头像
                GlideApp.with(App.getContext())
                        .asBitmap()
                        .circleCrop()
                        .load(R.mipmap.ic_launcher)
                        .into((ImageView)helper.getView(R.id.iv_photo));
                break;
            case 9:
                // Incoming lucky-bag rows, like type 8, bind only the time.
                helper.setText(R.id.tv_time,data.getTime());
                //判断显示隐藏时间
                helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
                break;
        }

    }
}
