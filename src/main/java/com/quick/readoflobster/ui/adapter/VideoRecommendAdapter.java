/*
 * Fills item_video_recommend rows from Post data with a title, source name and "N评论" comment
 * count. When a thumbnail exists it shows a right-hand image and, for video posts only, a duration
 * label. Without a thumbnail the whole image block is hidden.
 */
package com.quick.readoflobster.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;

import java.util.List;
import java.util.Map;

public class VideoRecommendAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {
    private Context mContext;

    public VideoRecommendAdapter(Context mContext, @Nullable List<Post> list) {
        super(R.layout.item_video_recommend, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        helper.setText(R.id.tvRecTitle, item.getTitle());
        helper.setText(R.id.tvSource, item.getSource_name());
        helper.setText(R.id.tvCommentCount, item.getComment_count() + "评论");

        // A null or empty thumb falls to the else branch, which hides the image block.
        if (!TextUtils.isEmpty(item.getThumb()) && !item.getThumb().equals("")) {
            String url = "";
            // A comma-separated thumb is parsed by StringUtil.toImage and the entry under "img_1"
            // is used. If the map is null, url stays the empty string.
            if (item.getThumb().contains(",")) {
                Map<String, String> imageMap = StringUtil.toImage(item.getThumb());
                if (imageMap != null) {
                    url = imageMap.get("img_1");
                }
            } else if (!item.getThumb().contains(",")) {
                // A thumb without a comma is taken as a single URL and used as is.
                url = item.getThumb();
            }

            // Visibility is set in both outer branches so a recycled row never keeps the previous
            // post's image area.
            helper.getView(R.id.rlRightImg).setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .asBitmap()
                    .load(url)
                    .placeholder(R.drawable.ic_video_image_loading)
                    .transform(new GlideRoundTransformCenterCrop(0))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into((ImageView) helper.getView(R.id.ivRightImg));

            // The literal-first equals means a null type simply hides the duration. For example,
            // type "video" with duration "03:12" shows that text.
            if ("video".equals(item.getType())) {
                helper.getView(R.id.tvDuration).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvDuration, item.getDuration());
            } else {
                helper.getView(R.id.tvDuration).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.rlRightImg).setVisibility(View.GONE);
        }
    }
}
