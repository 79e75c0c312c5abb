/*
 * Binds each recommended Post to one fixed layout: its title, the first image parsed from the
 * thumb field, and its view and comment counts.
 */
package com.quick.readoflobster.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.widget.GlideApp;

import java.util.List;
import java.util.Map;

public class ArticleRecommendAdapter extends BaseQuickAdapter<Post, BaseViewHolder> {


    public ArticleRecommendAdapter(@Nullable List<Post> data) {
        // The single item layout is passed up, so every row uses it.
        super(R.layout.item_article_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Post item) {
        helper.setText(R.id.tvRecTitle, item.getTitle());
        // Only img_1 of the parsed thumb is used. When the parse gives null, no load is started
        // and the image view is reset to the placeholder.
        Map<String, String> imgList = StringUtil.toImage(item.getThumb());
        if(imgList != null){
            GlideApp.with(mContext).asBitmap().load(imgList.get("img_1")).placeholder(R.drawable.ic_placeholder_big).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.iv_img));
        } else {
            ImageView ivImg = helper.getView(R.id.iv_img);
            // Clearing first cancels any load still pending for this reused view, so an earlier
            // item's image cannot arrive after the placeholder is set.
            GlideApp.with(mContext).clear(ivImg);
            ivImg.setImageResource(R.drawable.ic_placeholder_big);
        }
        // Counts are shown as plain numbers with fixed suffixes appended.
        helper.setText(R.id.tv_look,item.getShow_count()+"浏览");
        helper.setText(R.id.tv_comment,item.getComment_count()+"评论");
    }
}
