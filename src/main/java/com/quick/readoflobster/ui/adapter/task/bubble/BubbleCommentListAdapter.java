/*
 * Binds the comment list of a bubble detail screen. Each ListBean row shows its author's avatar,
 * name and time, linked text, and an optional image or video cover. When replies exist, it also
 * previews one reply laid out the same way. Like state and counts come last, then the tappable
 * child views are registered. Images load through GlideApp with the stored Context, and the avatar
 * and all reply-preview loads run only while that Context is an Activity that is not finishing.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.bubble.ListBean;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;
import com.quick.readoflobster.widget.LinkedTextView;

import java.util.List;

/**
 * @des 气泡详情评论
 */

public class BubbleCommentListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {
    /**
     * Used for every Glide request and for LinkedTextView.initTextView. If it is not an Activity,
     * every guarded load is skipped.
     */
    private Context mContext;

    public BubbleCommentListAdapter(@Nullable List<ListBean> data, Context context) {
        super(R.layout.item_bubble_comment_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        // getFiles names the media kind, compared against literals so a null value is handled.
        // "image" shows iv_pic with the cover through a rounded centre-crop at radius 0. "video"
        // shows the video container with a centre-cropped cover in iv_video. Any other value hides
        // both.
        if ("image".equals(item.getFiles())) {
            helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
            helper.getView(R.id.video).setVisibility(View.GONE);
            ImageView img = (ImageView) helper.getView(R.id.iv_pic);
            // When there is no digest or the cover is empty, clear cancels any pending request on
            // this recycled view before the placeholder is set. This stops a late load for an
            // earlier row from replacing it.
            if (item != null && item.getDigest() != null && !TextUtils.isEmpty(item.getDigest().getCover())) {
                GlideApp.with(mContext).asBitmap()
                        .load(item.getDigest().getCover())
                        .transform(new GlideRoundTransformCenterCrop(0))
                        .placeholder(R.drawable.ic_placeholder_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(img);
            } else {
                GlideApp.with(mContext).clear(img);
                img.setImageResource(R.drawable.ic_placeholder_img);
            }
        } else if ("video".equals(item.getFiles())) {
            helper.getView(R.id.iv_pic).setVisibility(View.GONE);
            helper.getView(R.id.video).setVisibility(View.VISIBLE);
            // Unlike the image branch, this branch calls getDigest() without a check, so video
            // items must carry a non-null digest.
            GlideApp.with(mContext).asBitmap()
                    .load(item.getDigest().getCover())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .placeholder(R.drawable.ic_placeholder_big)
                    .into((ImageView) helper.getView(R.id.iv_video));
        } else {
            helper.getView(R.id.iv_pic).setVisibility(View.GONE);
            helper.getView(R.id.video).setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) helper.getView(R.id.iv_photo);
        // Glide requests tied to an Activity that is going away are avoided, and in that case the
        // avatar view keeps its current image. getUser() is dereferenced here and below, so every
        // item needs a user.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(item.getUser().getPortrait())
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_placeholder_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        }
        // An empty nickname or time is written as an empty string rather than skipped, which
        // clears text left from the recycled row's previous item.
        if (!TextUtils.isEmpty(item.getUser().getNickname())) {
            helper.setText(R.id.tv_name, item.getUser().getNickname());
        } else {
            helper.setText(R.id.tv_name, "");
        }
        if (!TextUtils.isEmpty(item.getTime())) {
            helper.setText(R.id.tv_time, item.getTime());
        } else {
            helper.setText(R.id.tv_time, "");
        }

        // Empty content hides the text view entirely. Otherwise the text is set first and
        // initTextView is called afterwards with the Context.
        if (!TextUtils.isEmpty(item.getContext())) {
            LinkedTextView textView = helper.getView(R.id.tv_content);
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getContext());
            textView.initTextView(mContext);
        } else {
            LinkedTextView textView = helper.getView(R.id.tv_content);
            textView.setVisibility(View.GONE);
        }
        // When reply_count is above zero, the reply preview container shows and tv_reply is
        // hidden; zero does the reverse. The preview reads a single reply object from getReplys(),
        // and each field is null-checked on its own. So a count of 2 with no reply object still
        // shows the container, with a placeholder avatar, blank name and time, hidden text and no
        // media.
        if (item.getReply_count() > 0) {
            helper.getView(R.id.container_reply).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_reply).setVisibility(View.GONE);
            ImageView ivPhotoComment = (ImageView) helper.getView(R.id.iv_photo_comment);
            if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                if (item != null && item.getReplys() != null && item.getReplys().getUser() != null) {
                    GlideApp.with(mContext).asBitmap().load(item.getReplys().getUser().getPortrait())
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.ic_placeholder_img)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(ivPhotoComment);
                } else {
                    // When there is no reply author, the placeholder drawable itself is loaded
                    // through the same circle crop. This keeps the avatar round and replaces any
                    // image left by a previous row.
                    GlideApp.with(mContext).asBitmap().load(R.drawable.ic_placeholder_img)
                            .apply(RequestOptions.circleCropTransform())
                            .placeholder(R.drawable.ic_placeholder_img)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPhotoComment);
                }
            }
            if (item.getReplys() != null && item.getReplys().getUser() != null && !TextUtils.isEmpty(item.getReplys().getUser().getNickname())) {
                helper.setText(R.id.tv_name_comment, item.getReplys().getUser().getNickname());
            } else {
                helper.setText(R.id.tv_name_comment, "");
            }
            if (item.getReplys() != null && !TextUtils.isEmpty(item.getReplys().getTime())) {
                helper.setText(R.id.tv_time_comment, item.getReplys().getTime());
            } else {
                helper.setText(R.id.tv_time_comment, "");
            }

            if (item.getReplys() != null && !TextUtils.isEmpty(item.getReplys().getContext())) {
                LinkedTextView textView = helper.getView(R.id.tv_comment_content);
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getReplys().getContext());
                textView.initTextView(mContext);
            } else {
                LinkedTextView textView = helper.getView(R.id.tv_comment_content);
                textView.setVisibility(View.GONE);
            }
            if (item.getReplys() != null && "image".equals(item.getReplys().getFiles())) {
                helper.getView(R.id.iv_pic_comment).setVisibility(View.VISIBLE);
                helper.getView(R.id.video_comment).setVisibility(View.GONE);
                ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic_comment);
                // The image reply needs getDigest() to be non-null. If the cover is empty or the
                // Activity is finishing, iv_pic_comment is still made visible, but no new load is
                // started.
                if (!TextUtils.isEmpty(item.getReplys().getDigest().getCover()) && mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                    GlideApp.with(mContext).asBitmap()
                            .load(item.getReplys().getDigest().getCover())
                            .transform(new GlideRoundTransformCenterCrop(0))
                            .placeholder(R.drawable.ic_placeholder_img)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(ivPic);
                }
            } else if (item.getReplys() != null && "video".equals(item.getReplys().getFiles())) {
                helper.getView(R.id.iv_pic_comment).setVisibility(View.GONE);
                helper.getView(R.id.video_comment).setVisibility(View.VISIBLE);
                if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
                    GlideApp.with(mContext).asBitmap()
                            .load(item.getReplys().getDigest().getCover())
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .placeholder(R.drawable.ic_placeholder_big)
                            .into((ImageView) helper.getView(R.id.iv_video_comment));
                }
            } else {
                helper.getView(R.id.iv_pic_comment).setVisibility(View.GONE);
                helper.getView(R.id.video_comment).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_reply).setVisibility(View.VISIBLE);
            helper.getView(R.id.container_reply).setVisibility(View.GONE);
        }

        // The like icon is set as the view's background, not its image source: the red drawable
        // when liked and the gray one otherwise.
        if (item.isLiked()) {
            ImageView iv_zan = helper.getView(R.id.iv_zan);
            iv_zan.setBackgroundResource(R.drawable.ic_comment_zan_red_small);
        } else {
            ImageView iv_zan = helper.getView(R.id.iv_zan);
            iv_zan.setBackgroundResource(R.drawable.ic_comment_zan_gray);
        }
        // The empty-string prefix turns the int into text. An int passed straight to setText would
        // be taken as a string resource id. A reply count of 3 yields 共3条回复 below.
        helper.setText(R.id.tv_zan, "" + item.getLiked_count());
        helper.setText(R.id.tv_comment_num, "共" + item.getReply_count() + "条回复");

        // Registered child views report taps through the adapter's child-click listener. Both the
        // main item's media views and the reply preview's media views are registered on every
        // bind, including views that are currently GONE.
        helper.addOnClickListener(R.id.tv_comment_num);
        helper.addOnClickListener(R.id.tv_reply);
        helper.addOnClickListener(R.id.iv_pic);
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.video);

        helper.addOnClickListener(R.id.video_comment);
        helper.addOnClickListener(R.id.iv_pic_comment);

    }
}
