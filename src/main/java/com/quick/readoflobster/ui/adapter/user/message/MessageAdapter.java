/*
 * Binds one row per notification message: sender avatar, nickname, time and the message text in a
 * link-aware text view.
 */
package com.quick.readoflobster.ui.adapter.user.message;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.Message;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.LinkedTextView1;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private Context mContext;

    public MessageAdapter(Context context) {
        super(R.layout.item_message);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Message bean) {
        Object senderPic = bean.getSenderPic();
        // System messages and those without a sender (null or 0) show the app launcher icon
        // instead of a sender picture; the null test runs first so an absent boxed sender is never
        // unboxed.
        if ("sys".equals(bean.getType()) || bean.getSender() == null || bean.getSender() == 0) {
            senderPic = R.mipmap.ic_launcher;
        }
        GlideApp.with(mContext).asBitmap().load(senderPic).circleCrop().into((ImageView) helper.getView(R.id.pic_img));
        String nickname = bean.getSenderNickName();
        // An empty or null nickname falls back to the fixed label "匿名".
        helper.setText(R.id.nickname_text, TextUtils.isEmpty(nickname) ? "匿名" : nickname);
        helper.setText(R.id.time_text, bean.getCreate_time_str());
        LinkedTextView1 linkedTextView1 = helper.getView(R.id.context_text);
        linkedTextView1.setText(bean.getContext());
        linkedTextView1.initTextView(mContext);
    }
}
