/*
 * Binds a chat-style list of feedback messages, with one of four row layouts per message: text or
 * image, each in a sent-by-me and a received variant. The base adapter picks the layout from the
 * item's type and convert fills that layout's content, then sets the time, an avatar chosen by
 * sender side and the send-status indicators. getPosition finds a message object's row again.
 */
package com.quick.readoflobster.ui.adapter.user.feedback;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.QuesitionMessageResp;
import com.quick.readoflobster.bean.QuesitionMessage;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<QuesitionMessage, BaseViewHolder> {
    private Context mContext;
    private String mUserAvatar;
    private String mServiceAvatar;
    public MessageAdapter(Context context, List<QuesitionMessage> data, String user_avatar, String service_avatar) {
        super(data);
        mContext = context;
        mUserAvatar = user_avatar;
        mServiceAvatar = service_avatar;
        //此处为消息类型添加其layout
        addItemType(0, R.layout.item_contact_text_me);
        addItemType(1, R.layout.item_contact_text_other);
        addItemType(2, R.layout.item_contact_image_me);
        addItemType(3, R.layout.item_contact_image_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuesitionMessage item) {
        QuesitionMessageResp.Message message = item.getMessage();
        // 设置聊天内容
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_content, message.getContext());
                // Only own text and image rows register a child click, delivered through the
                // adapter's item-child click listener; received rows get none here.
                helper.addOnClickListener(R.id.tv_content);
                break;
            case 1:
                helper.setText(R.id.tv_content, message.getContext());
                break;
            case 2:
                // For image rows the message content is used as the image source passed to Glide.
                Glide.with(mContext).load(message.getContext()).into((ImageView) helper.getView(R.id.iv_pic));
                helper.addOnClickListener(R.id.iv_pic);
                break;
            case 3:
                Glide.with(mContext).load(message.getContext()).into((ImageView) helper.getView(R.id.iv_pic));
                break;
            default:
                break;
        }
        helper.setText(R.id.tv_time, message.getTime());
        Log.i("消息测试>>>>", message.isMe() + "" + message.isStatusNormal() + message.getUsers() + message.getContext() + message.getType() + message.getReplied_users() + message.getStatus());
        GlideApp.with(mContext).asBitmap().circleCrop().load(message.isMe() ? mUserAvatar : mServiceAvatar).into((ImageView) helper.getView(R.id.iv_avatar));
        // setGone shows a view when its flag is true and hides it otherwise, so a loading message
        // shows the spinner and a failed one the error icon.
        helper.setGone(R.id.pb_send_loading, message.isStatusLoading()).setGone(R.id.iv_send_error, message.isStatusError());
    }


    //从后往前查找该消息对象在列表中的位置
    public int getPosition(QuesitionMessage item) {
        List<QuesitionMessage> items = getData();
        if (items.isEmpty()) {
            return -1;
        }

        int ret = -1;
        for (int i = items.size() - 1; i >= 0; --i) {
            // Compares by reference, so an equal but distinct object is not found; scanning from
            // the end returns the highest matching index, and -1 when absent.
            if (item == items.get(i)) {
                ret = i;
                break;
            }
        }
        return ret;
    }
}
