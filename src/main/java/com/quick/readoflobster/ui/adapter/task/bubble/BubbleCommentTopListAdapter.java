/*
 * Shows a list of drift posts, choosing one of eight row layouts by item type: types 1 to 6 show
 * that many images, 7 shows a video cover and 8 shows text only. convert first resets the shared
 * header through initCommenView and registers the child views that report clicks. It then loads
 * each image through Glide with showImg, whose four corner flags round only the outer corners of
 * the image group.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.bubble.BubbleCommentTopListItem;
import com.quick.readoflobster.bean.bubble.GetDriftResult;
import com.quick.readoflobster.utils.DensityUtils;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;
import com.quick.readoflobster.widget.LinkedTextView;
import com.quick.readoflobster.widget.RoundedCornersTransform;

import java.util.List;

public class BubbleCommentTopListAdapter extends BaseMultiItemQuickAdapter<BubbleCommentTopListItem, BaseViewHolder> {

    /**
     * mContext is the base adapter's field. Setting it here gives the Glide loads in showImg and
     * case 7 a context to use.
     */
    public BubbleCommentTopListAdapter(Context context, List<BubbleCommentTopListItem> data) {
        super(data);
        mContext = context;

        // Each type value returned by an item is tied to its layout here. Values 1 to 6 match the
        // number of image slots iv1 to iv6 that convert fills.
        addItemType(1, R.layout.item_bubble_img_one_high);
        addItemType(2, R.layout.item_bubble_img_two_high);
        addItemType(3, R.layout.item_bubble_img_three_high);
        addItemType(4, R.layout.item_bubble_img_four_high);
        addItemType(5, R.layout.item_bubble_img_five_high);
        addItemType(6, R.layout.item_bubble_img_six_high);
        addItemType(7, R.layout.item_bubble_video_high);
        addItemType(8, R.layout.item_bubble_text);

    }

    @Override
    protected void convert(BaseViewHolder helper, BubbleCommentTopListItem item) {
        GetDriftResult getDriftResult = item.getListBean();
        initCommenView(helper, getDriftResult);
        helper.addOnClickListener(R.id.tv_topic);
        helper.addOnClickListener(R.id.iv_comment);
        helper.addOnClickListener(R.id.iv_zan);
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.iv2);
        helper.addOnClickListener(R.id.iv3);
        helper.addOnClickListener(R.id.iv4);
        helper.addOnClickListener(R.id.iv5);
        helper.addOnClickListener(R.id.iv6);
        // The flag order in showImg is leftTop, rightTop, leftBottom, rightBottom. For example,
        // two images give iv1 its left corners and iv2 its right corners.
        switch (helper.getItemViewType()) {
            case 1:
                showImg(helper, getDriftResult, 0, R.id.iv1, true, true, true, true);
                break;

            case 2:
                showImg(helper, getDriftResult, 0, R.id.iv1, true, false, true, false);
                showImg(helper, getDriftResult, 1, R.id.iv2, false, true, false, true);
                break;

            case 3:
                showImg(helper, getDriftResult, 0, R.id.iv1, true, false, true, false);
                showImg(helper, getDriftResult, 1, R.id.iv2, false, false, false, false);
                showImg(helper, getDriftResult, 2, R.id.iv3, false, true, false, true);
                break;

            case 4:
                // A 2 by 2 grid: iv1 top left, iv2 top right, iv3 bottom left, iv4 bottom right.
                showImg(helper, getDriftResult, 0, R.id.iv1, true, false, false, false);
                showImg(helper, getDriftResult, 1, R.id.iv2, false, true, false, false);
                showImg(helper, getDriftResult, 2, R.id.iv3, false, false, true, false);
                showImg(helper, getDriftResult, 3, R.id.iv4, false, false, false, true);

                break;

            case 5:
                // iv4 has no rounded corner. iv1, iv2, iv3 and iv5 round the top left, top right,
                // bottom left and bottom right.
                showImg(helper, getDriftResult, 0, R.id.iv1, true, false, false, false);
                showImg(helper, getDriftResult, 1, R.id.iv2, false, true, false, false);
                showImg(helper, getDriftResult, 2, R.id.iv3, false, false, true, false);
                showImg(helper, getDriftResult, 3, R.id.iv4, false, false, false, false);
                showImg(helper, getDriftResult, 4, R.id.iv5, false, false, false, true);
                break;

            // Catches type 6 and any type not listed. getImages() must hold at least six entries,
            // since get(5) on a shorter list throws. The corners follow two rows of three: iv1,
            // iv3, iv4 and iv6 take top left, top right, bottom left and bottom right.
            default:
                showImg(helper, getDriftResult, 0, R.id.iv1, true, false, false, false);
                showImg(helper, getDriftResult, 1, R.id.iv2, false, false, false, false);
                showImg(helper, getDriftResult, 2, R.id.iv3, false, true, false, false);
                showImg(helper, getDriftResult, 3, R.id.iv4, false, false, true, false);
                showImg(helper, getDriftResult, 4, R.id.iv5, false, false, false, false);
                showImg(helper, getDriftResult, 5, R.id.iv6, false, false, false, true);
                break;

            // Java matches this case even though it follows default. The video cover is center
            // cropped and rounded with radius 4.
            case 7:
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(item.getListBean().getVideo().getCover())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.ic_placeholder_video)
                        .into((ImageView) helper.getView(R.id.iv));
                break;
            // A text-only row needs nothing beyond the header set in initCommenView.
            case 8:
                break;
        }
    }

    /**
     * The avatar, nickname and bottom bar are hidden on every row. Recycled rows keep their old
     * visibility, so each branch below sets the topic and description visibility both ways.
     */
    private void initCommenView(BaseViewHolder helper, GetDriftResult getDriftResult) {
        helper.getView(R.id.iv_photo).setVisibility(View.GONE);
        helper.getView(R.id.tv_nickname).setVisibility(View.GONE);
        helper.getView(R.id.ll_bottom_container).setVisibility(View.GONE);
        if (getDriftResult.getTopic() != null) {
            helper.getView(R.id.tv_topic).setVisibility(View.VISIBLE);
            // A topic named "news" shows as "# news #".
            helper.setText(R.id.tv_topic, "# " + getDriftResult.getTopic().getName() + " #");
        } else {
            helper.getView(R.id.tv_topic).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(getDriftResult.getThought())) {
            LinkedTextView linkedTextView = helper.getView(R.id.tv_desc);
            linkedTextView.setVisibility(View.VISIBLE);
            linkedTextView.setText(getDriftResult.getThought());
            linkedTextView.initTextView(mContext);
        } else {
            LinkedTextView linkedTextView = helper.getView(R.id.tv_desc);
            linkedTextView.setVisibility(View.GONE);
        }

    }

    /**
     * The radius is 10 dp converted to pixels. index must be below getImages().size(), and id must
     * name an ImageView in the bound layout.
     */
    private void showImg(BaseViewHolder helper, GetDriftResult getDriftResult, int index, int id, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 10));
        transformation.setNeedCorner(leftTop, rightTop, leftBottom, rightBottom);

        GlideApp.with(mContext)
                .asBitmap()
                .load(getDriftResult.getImages().get(index).getCover())
                .transform(transformation)
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(id));
    }
}
