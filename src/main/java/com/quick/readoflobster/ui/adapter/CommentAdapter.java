/*
 * Binds each PostComment to an item_comment row. Glide loads the commenter's picture as a round
 * avatar, and the row shows the nickname, like count, text, formatted time and reply count. A
 * reply badge appears when there are replies, the like icon and colour follow the comment's liked
 * state, and the like area is registered as a child-click target. The adapter's own click listener
 * then gets the tap.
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
import com.quick.readoflobster.api.response.model.PostComment;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;

/**
 * 评论列表Adapter
 */

public class CommentAdapter extends BaseQuickAdapter<PostComment, BaseViewHolder> {
    private Context mContext;

    /**
     * Holds the like-count colours read from the first row bound, taken before this adapter ever
     * recolours a count, so it keeps the layout's colour. Unliked rows get it back after a
     * recycled view was turned red.
     */
    private ColorStateList mLikeCountColors;

    public CommentAdapter(Context mContext, @Nullable List<PostComment> list) {
        super(R.layout.item_comment, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PostComment item) {

        // The placeholder covers the view while the image loads, and dontAnimate skips the
        // transition so a reused row swaps straight to the new avatar.
        GlideApp.with(mContext)
                .load(item.getPic())
                .placeholder(R.drawable.image_loading)
                .circleCrop()
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_avatar));

        //显示文本，回复数量，点赞按钮，赞数量
        helper.setText(R.id.tv_user, item.getNickname())
                .setText(R.id.tv_likeCount, item.getUp_count() + "")
                .setText(R.id.tv_content, item.getContext())
                .setText(R.id.tv_comment_time, item.getCreate_time_str())
                .setText(R.id.tv_replyCount, item.getReply_count() > 0 ? item.getReply_count() + "回复" : "回复");
        // Rows are recycled, so the badge is cleared in the else branch. Otherwise a comment with
        // 0 replies could keep the shape_replay background from an earlier row. For example, 3
        // replies gives "3回复" with the badge, and 0 gives plain "回复".
        if (item.getReply_count() > 0) {
            helper.getView(R.id.tv_replyCount).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_replay));
        } else {
            helper.getView(R.id.tv_replyCount).setBackground(null);
        }
        // Liked comments get the selected icon and a red count. Otherwise the icon and the
        // count colour from the layout are restored.
        if (mLikeCountColors == null) {
            mLikeCountColors = ((TextView) helper.getView(R.id.tv_likeCount)).getTextColors();
        }
        if (item.getUp()) {
            ((ImageView) helper.getView(R.id.iv_btnLike)).setImageResource(R.drawable.ic_like_gray_selected);
            ((TextView) helper.getView(R.id.tv_likeCount)).setTextColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            ((ImageView) helper.getView(R.id.iv_btnLike)).setImageResource(R.drawable.ic_like_gray);
            ((TextView) helper.getView(R.id.tv_likeCount)).setTextColor(mLikeCountColors);
        }

        // The id ll_up is reported through the adapter's item-child click callback along with the
        // row position, which lets the host toggle the like.
        helper.addOnClickListener(R.id.ll_up);
    }
}
