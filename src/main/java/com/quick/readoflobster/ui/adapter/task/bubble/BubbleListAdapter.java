/*
 * Binds a feed of bubble posts in which the view type chooses the layout. Types 1 to 6 use the
 * one- to six-image layouts, type 7 the video layout and type 8 the text layout, and type 6
 * reaches the six-image case through default. For every row, convert first fills the shared
 * author, time, counts, topic, text and like views through initCommenView and registers the child
 * click ids. It then loads the images for the type. Each image goes through showImg, which rounds
 * only the corners named by its four flags, so the images of one post form a grid with rounded
 * outer corners.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.BubbleListItem;
import com.quick.readoflobster.utils.DensityUtils;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;
import com.quick.readoflobster.widget.LinkedTextView;
import com.quick.readoflobster.widget.RoundedCornersTransform;

import java.util.List;

public class BubbleListAdapter extends BaseMultiItemQuickAdapter<BubbleListItem, BaseViewHolder> {

    public BubbleListAdapter(Context mContext, List<BubbleListItem> data) {
        super(data);
        // mContext is the base adapter's field, set here so the Glide calls have a context.
        this.mContext = mContext;
        addItemType(1, R.layout.item_bubble_img_one);
        addItemType(2, R.layout.item_bubble_img_two);
        addItemType(3, R.layout.item_bubble_img_three);
        addItemType(4, R.layout.item_bubble_img_four);
        addItemType(5, R.layout.item_bubble_img_five);
        addItemType(6, R.layout.item_bubble_img_six);
        addItemType(7, R.layout.item_bubble_video);
        addItemType(8, R.layout.item_bubble_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, BubbleListItem item) {
        BubbleAllResp.ListBean list = item.getListBean();
        initCommenView(helper, list);
        // The same ids are registered for every view type, including image ids that a layout may
        // not use.
        helper.addOnClickListener(R.id.tv_topic);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.ll_bubble_zan);
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.iv_photo);

        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.iv2);
        helper.addOnClickListener(R.id.iv3);
        helper.addOnClickListener(R.id.iv4);
        helper.addOnClickListener(R.id.iv5);
        helper.addOnClickListener(R.id.iv6);
        helper.addOnClickListener(R.id.iv);

        // The flags are top-left, top-right, bottom-left and bottom-right. For example, with two
        // images iv1 rounds its left corners and iv2 its right ones. With four, iv1 through iv4
        // each round one corner: top-left, top-right, bottom-left, bottom-right.
        switch (helper.getItemViewType()) {
            case 1:
                showImg(helper, list, 0, R.id.iv1, true, true, true, true);
                break;
            case 2:
                showImg(helper, list, 0, R.id.iv1, true, false, true, false);
                showImg(helper, list, 1, R.id.iv2, false, true, false, true);
                break;
            case 3:
                showImg(helper, list, 0, R.id.iv1, true, false, true, false);
                showImg(helper, list, 1, R.id.iv2, false, false, false, false);
                showImg(helper, list, 2, R.id.iv3, false, true, false, true);
                break;
            case 4:
                showImg(helper, list, 0, R.id.iv1, true, false, false, false);
                showImg(helper, list, 1, R.id.iv2, false, true, false, false);
                showImg(helper, list, 2, R.id.iv3, false, false, true, false);
                showImg(helper, list, 3, R.id.iv4, false, false, false, true);
                break;
            case 5:
                showImg(helper, list, 0, R.id.iv1, true, false, false, false);
                showImg(helper, list, 1, R.id.iv2, false, true, false, false);
                showImg(helper, list, 2, R.id.iv3, false, false, true, false);
                showImg(helper, list, 3, R.id.iv4, false, false, false, false);
                showImg(helper, list, 4, R.id.iv5, false, false, false, true);
                break;
            case 7:
                // If the video or its cover is missing, the placeholder drawable fills iv and
                // binding ends there.
                if (item == null || item.getListBean() == null || item.getListBean().getVideo() == null || item.getListBean().getVideo().getCover() == null) {
                    GlideApp.with(mContext).asBitmap().load(R.drawable.ic_placeholder_video)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .centerCrop()
                            .transform(new GlideRoundTransformCenterCrop(4))
                            .placeholder(R.drawable.ic_placeholder_video)
                            .into((ImageView) helper.getView(R.id.iv));
                    return;
                }

                GlideApp.with(mContext).asBitmap().load(item.getListBean().getVideo().getCover())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.ic_placeholder_video)
                        .into((ImageView) helper.getView(R.id.iv));
                break;

            // A text post needs nothing beyond the views filled by initCommenView.
            case 8:

                break;
            // Covers type 6 and any other type, and reads six images. Here iv1 rounds top-left,
            // iv3 top-right, iv4 bottom-left and iv6 bottom-right.
            default:
                showImg(helper, list, 0, R.id.iv1, true, false, false, false);
                showImg(helper, list, 1, R.id.iv2, false, false, false, false);
                showImg(helper, list, 2, R.id.iv3, false, true, false, false);
                showImg(helper, list, 3, R.id.iv4, false, false, true, false);
                showImg(helper, list, 4, R.id.iv5, false, false, false, false);
                showImg(helper, list, 5, R.id.iv6, false, false, false, true);
                break;
        }
    }

    private void initCommenView(BaseViewHolder helper, BubbleAllResp.ListBean list) {
        // The avatar is circle-cropped, and getUser() is dereferenced without a null check.
        GlideApp.with(mContext).asBitmap().load(list.getUser().getPortrait())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_nickname, list.getUser().getNickname());
        helper.setText(R.id.tv_time, list.getTime());
        // The counts are turned into Strings so that the CharSequence form of setText is used.
        helper.setText(R.id.tv_zan, "" + list.getLiked_count());
        helper.setText(R.id.tv_comment, "" + list.getComment_count());
        // The topic view is hidden when there is no topic, otherwise shown as "# name #".
        if (list.getTopic() != null) {
            helper.getView(R.id.tv_topic).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_topic, "# " + list.getTopic().getName() + " #");
        } else {
            helper.getView(R.id.tv_topic).setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(list.getThought())) {
            LinkedTextView textView = helper.getView(R.id.tv_desc);
            textView.setVisibility(View.VISIBLE);
            textView.setText(list.getThought());
            // initTextView runs after setText on the recycled view, so it sees this post's text.
            textView.initTextView(mContext);
        } else {
            LinkedTextView textView = helper.getView(R.id.tv_desc);
            textView.setVisibility(View.GONE);
        }
        // Liked and not-liked states are shown by swapping the icon's background drawable.
        if (list.isLiked()) {
            ((ImageView) helper.getView(R.id.iv_zan)).setBackgroundResource(R.drawable.recommended_new_ic_goodh);
        } else {
            ((ImageView) helper.getView(R.id.iv_zan)).setBackgroundResource(R.drawable.video_new_ic_good);
        }
    }

    private void showImg(BaseViewHolder helper, BubbleAllResp.ListBean list, int index, int viewResId, boolean left_top, boolean top_right, boolean button_left, boolean button_right) {

        // When the post has no image list, the view is left as it is.
        if (list != null && list.getImages() != null) {
            // A new transform with a 10 dp radius is made for each image, because its corner flags
            // differ by position.
            RoundedCornersTransform rounder = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 10));
            rounder.setNeedCorner(left_top, top_right, button_left, button_right);
            GlideApp.with(mContext).asBitmap().load(list.getImages().get(index).getCover())
                    .transform(rounder)
                    .placeholder(R.drawable.ic_placeholder_img)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(viewResId));

        }
    }
}
