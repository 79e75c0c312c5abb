/*
 * Binds a user's comments on posts: commenter avatar, post thumbnail, title, nickname, comment
 * text and time, with a clickable delete control.
 */
package com.quick.readoflobster.ui.adapter.user.setting;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.UserPostComment;
import com.quick.readoflobster.widget.GlideApp;

public class UserCommentAdapter extends BaseQuickAdapter<UserPostComment, BaseViewHolder> {
    private Context mContext;

    public UserCommentAdapter(Context context) {
        super(R.layout.item_user_comment);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPostComment item) {
        // The link drawable is the fallback image, replaced by the thumb URL only when one is
        // present; Glide accepts either the resource id or the string.
        Object itemResp = R.drawable.ic_link_128;
        if(!TextUtils.isEmpty(item.getThumb())){
            itemResp = item.getThumb();
        }
        GlideApp.with(mContext).asBitmap().circleCrop()
                .load(item.getPic())
                .into((ImageView) helper.getView(R.id.iv_avatar));

        GlideApp.with(mContext).asBitmap()
                .load(itemResp)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_thumb));

        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_nickname, item.getNickname())
                .setText(R.id.tv_comment, item.getContext())
                .setText(R.id.tv_time, item.getCreate_time());
        // Clicks on tv_del reach the adapter's item-child click listener rather than the row's
        // item click.
        helper.addOnClickListener(R.id.tv_del);
    }
}
