/*
 * Binds each PostReply to the same item_comment layout that comments use. It sets the round
 * avatar, nickname, like count, text and creation time, shows the liked state through the like
 * icon and count colour, and registers the like area as a child-click target. Unlike
 * CommentAdapter it sets no reply count or badge, so those views keep whatever the layout or an
 * earlier bind left in them.
 */
package com.quick.readoflobster.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.PostReply;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<PostReply, BaseViewHolder> {

    private Context mContext;

    /**
     * Stores the like-count colours from the first bound row, read before any recolouring by this
     * adapter. Unliked replies are reset to it after a recycled row showed red.
     */
    private ColorStateList mLikeCountColors;

    public ReplyAdapter(Context mContext, @Nullable List<PostReply> list) {
        super(R.layout.item_comment, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostReply item) {

        GlideApp.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.image_loading)
                .circleCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_avatar));

        //显示文本，赞数量
        helper.setText(R.id.tv_user, item.getNickname())
                .setText(R.id.tv_likeCount, item.getUp_count() + "")
                .setText(R.id.tv_content, item.getContext())
                .setText(R.id.tv_comment_time, item.getCreate_time());

        // Liked replies get the selected icon and a red count. Otherwise the icon and the count
        // colour are switched back.
        if (mLikeCountColors == null) {
            mLikeCountColors = ((TextView) helper.getView(R.id.tv_likeCount)).getTextColors();
        }
        // The icon and colour are set in both branches because recycled rows would otherwise keep
        // the previous reply's liked look.
        if (item.getUp()) {
            ((ImageView) helper.getView(R.id.iv_btnLike)).setImageResource(R.drawable.ic_like_gray_selected);
            ((TextView) helper.getView(R.id.tv_likeCount)).setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            ((ImageView) helper.getView(R.id.iv_btnLike)).setImageResource(R.drawable.ic_like_gray);
            ((TextView) helper.getView(R.id.tv_likeCount)).setTextColor(mLikeCountColors);
        }

        // Taps on ll_up go to the adapter's item-child click listener with the row position.
        helper.addOnClickListener(R.id.ll_up);
    }
}
