/*
 * Binds the mixed article feed: each ArticleListItem's type picks a layout registered in the
 * constructor, and convert fills that layout from the item's Post. For content types, convert
 * first looks the post id up in the read-record table through ReadConfigDaoOpe and stores the
 * result on the post, so later steps can recolour read titles. Most content types then go through
 * setCommonData, which writes the title, source, counts, read colour and top and hot tags. For
 * types 2 and 13 it also uses getLength to choose a title layout. Ad types and type 14 get their
 * layouts but no binding here.
 */
package com.quick.readoflobster.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.App;
import com.quick.readoflobster.R;
import com.quick.readoflobster.api.response.model.Post;
import com.quick.readoflobster.bean.ArticleListItem;
import com.quick.readoflobster.greendao.daoOperate.ReadConfigDaoOpe;
import com.quick.readoflobster.utils.StringUtil;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;

import java.util.List;
import java.util.Map;

public class ArticleListAdapter extends BaseMultiItemQuickAdapter<ArticleListItem, BaseViewHolder> {

    /**
     * Context for resource lookups and Glide requests in convert and setCommonData.
     */
    private Context mContext;

    public ArticleListAdapter(Context context, List<ArticleListItem> data) {
        super(data);
        this.mContext = context;
        // These numbers must match the item types that ArticleListItem reports. 7 gets no layout
        // here, 8 to 11 share the ad layout, 12 (external links) shows as the text row of type 1,
        // and 13 reuses the text-image layout of type 2.
        addItemType(1, R.layout.item_article_text);
        addItemType(2, R.layout.item_article_text_img);
        addItemType(3, R.layout.item_article_three_img);
        addItemType(4, R.layout.item_article_img);
        addItemType(5, R.layout.item_article_video);
        addItemType(6, R.layout.item_article_fragment);
        addItemType(12, R.layout.item_article_text);

        // ad item types
        addItemType(8, R.layout.listitem_ad_native_express);
        addItemType(9, R.layout.listitem_ad_native_express);
        addItemType(10, R.layout.listitem_ad_native_express);
        addItemType(11, R.layout.listitem_ad_native_express);

        addItemType(13, R.layout.item_article_text_img);
        addItemType(14, R.layout.item_article_refresh_click);
    }

    /**
     * Display width of the text: CJK characters and full-width ，！：？ count 1, anything else 0.5, rounded up.
     */
    public static double getLength(String target) {
        // Walks the string one UTF-16 char at a time, so a character outside the basic plane is
        // two chars and counts 0.5 twice. Example: "你好ab" gives 1 + 1 + 0.5 + 0.5 = 3.0, and "abc"
        // gives 1.5, rounded up to 2.0. An empty string gives 0; the string must be non-null.
        int i = 0;
        double l = 0;
        while (i < target.length()) {
            int j = i + 1;
            String b = target.substring(i, j);
            i = j;
            // The range covers the common CJK ideograph block. Other punctuation, apart from the
            // four full-width marks below, counts as half.
            if (b.matches("[\u4e00-\u9fa5]")) {
                l += 1;
            } else if ("，".equals(b)) {
                l += 1;
            } else if ("！".equals(b)) {
                l += 1;
            } else if ("：".equals(b)) {
                l += 1;
            } else if ("？".equals(b)) {
                l += 1;
            } else {
                l += 0.5;
            }
        }
        // Rounding up makes the thresholds in setCommonData compare whole units, so 28.5 becomes
        // 29 and counts as a long title.
        return Math.ceil(l);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListItem item) {
        Post post = item.getPost();
        // 判断文章是否读取过,适应文字图片类型显示
        if (helper.getItemViewType() == 1 || helper.getItemViewType() == 12 || helper.getItemViewType() == 2 || helper.getItemViewType() == 13 || helper.getItemViewType() == 3 || helper.getItemViewType() == 4 || helper.getItemViewType() == 5 || helper.getItemViewType() == 6) {
            String mId = post.getId()+"";
            // A null result means no read record exists for this id, so the post counts as unread.
            // This flag is what setCommonData and case 1 use for the title colour.
            if(ReadConfigDaoOpe.queryWhere(App.getContext(),mId) ==null){
                post.setRead(false);
            }else {
                post.setRead(true);
            }
        }

        // Types 8 to 11 and 14 fall to default and keep their layout as inflated.
        switch (helper.getItemViewType()) {
            case 1:
            case 12:
                // A type 1 row with content shows the content as its title and skips
                // setCommonData, so its title colour and top and hot tags are set here.
                if (!TextUtils.isEmpty(post.getContext())) {
                    helper.setText(R.id.tv_title, post.getContext());
                    helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(post.isRead() ? R.color.article_list_source : R.color.black));
                    helper.setGone(R.id.tv_top, post.isFix_top());
                    helper.setGone(R.id.tv_hot, post.isHot());
                    helper.setText(R.id.tvSource, post.getSource_name());
                    helper.setText(R.id.tvCommentCount, post.getShow_count() + "阅读");
                    helper.setText(R.id.tvTime, post.getUp_count() + "赞");
                } else {
                    // Without content, the row shows the post title through setCommonData, with no
                    // length-based layout switch.
                    setCommonData(helper, post, false);
                }
                break;
            case 2:
                // This layout also holds the coin labels that type 13 shows; type 2 hides them.
                helper.getView(R.id.tvAD).setVisibility(View.GONE);
                helper.getView(R.id.tvAD1).setVisibility(View.GONE);
                // isText true makes setCommonData pick the short, medium or long title layout for
                // this row.
                setCommonData(helper, post, true);
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(post.getThumb())
                        .transform(new GlideRoundTransformCenterCrop(0))
                        .placeholder(R.drawable.ic_placeholder_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into((ImageView) helper.getView(R.id.ivRightImg));
                break;
            case 3:
                setCommonData(helper, post, false);
                // toImage turns the thumb field into a map read by the keys img_1 to img_3. When
                // it returns null, none of the three loads is started.
                Map<String, String> imgList = StringUtil.toImage(post.getThumb());
                if (imgList != null) {
                    GlideApp.with(mContext).asBitmap().load(imgList.get("img_1")).transform(new GlideRoundTransformCenterCrop(0)).placeholder(R.drawable.ic_placeholder_small).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.ivCenterImg1));
                    GlideApp.with(mContext).asBitmap().load(imgList.get("img_2")).transform(new GlideRoundTransformCenterCrop(0)).placeholder(R.drawable.ic_placeholder_small).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.ivCenterImg2));
                    GlideApp.with(mContext).asBitmap().load(imgList.get("img_3")).transform(new GlideRoundTransformCenterCrop(0)).placeholder(R.drawable.ic_placeholder_small).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.ivCenterImg3));
                }
                break;
            case 4:
                setCommonData(helper, post, false);
                GlideApp.with(mContext).asBitmap().load(post.getThumb()).transform(new GlideRoundTransformCenterCrop(0)).placeholder(R.drawable.ic_placeholder_big).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.ivBigImg));
                // The count badge appears only when there is more than one image, so num 5 shows
                // "5张". Both branches set visibility because bound views are reused for later
                // items.
                if( post.getNum() > 1){
                    helper.setGone(R.id.llImgCount, true);
                    helper.setText(R.id.tvImgCount, post.getNum() + "张");
                } else {
                    helper.setGone(R.id.llImgCount, false);
                }
                break;
            case 5:
                setCommonData(helper, post, false);
                // Loaded without asBitmap, unlike the other rows; the duration string is shown
                // exactly as the post supplies it.
                GlideApp.with(mContext).load(post.getThumb()).placeholder(R.drawable.ic_placeholder_video).transform(new GlideRoundTransformCenterCrop(0)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.ivBigImg));
                helper.setText(R.id.tvDuration, post.getDuration());
                break;
            case 6:
                // Fragment rows show content instead of a title and do not call setCommonData, so
                // the read colour and tags are not applied here.
                helper.setText(R.id.tv_fragment, post.getContext());
                helper.setText(R.id.tvSource, post.getSource_name() + "");
                helper.setText(R.id.tvCommentCount, post.getShow_count() + "阅读");
                // An empty thumb hides the whole image container rather than showing a
                // placeholder.
                if (!TextUtils.isEmpty(post.getThumb())) {
                    helper.setGone(R.id.rlBigImg, true);
                    GlideApp.with(mContext).load(post.getThumb()).placeholder(R.drawable.image_loading).transform(new GlideRoundTransformCenterCrop(0)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) helper.getView(R.id.ivBigImg));
                } else {
                    helper.setGone(R.id.rlBigImg, false);
                }
                // Taps on these five child views go to the adapter's item-child click listener,
                // where the view id tells them apart.
                helper.addOnClickListener(R.id.ll_up)
                        .addOnClickListener(R.id.ll_down)
                        .addOnClickListener(R.id.ll_comment)
                        .addOnClickListener(R.id.ll_favor)
                        .addOnClickListener(R.id.ll_share);
                break;
            case 13:
                helper.getView(R.id.tvAD).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvAD1).setVisibility(View.VISIBLE);
                // Both labels get the same text; profit 10, for example, gives a label ending in
                // "10金币".
                helper.setText(R.id.tvAD, "分享阅读:" + post.getProfit() + "金币");
                helper.setText(R.id.tvAD1, "分享阅读:" + post.getProfit() + "金币");
                // setCommonData must run before the restyling below, because it makes
                // tvCommentCount visible. The later GONE calls must come after it to hide the
                // count on this row.
                setCommonData(helper, post, true);
                TextView mSourceTv = helper.getView(R.id.tvSource);
                // The cast needs tvSource to sit in a LinearLayout. Its margins are cleared, and
                // the same params object is then given to tvSource1.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mSourceTv.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mSourceTv.setLayoutParams(layoutParams);
                // Both source labels become small red badges: 10sp text, red colour and the red
                // background drawable.
                mSourceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mSourceTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                mSourceTv.setBackgroundResource(R.drawable.bg_home_red);
                helper.getView(R.id.tvCommentCount).setVisibility(View.GONE);
                TextView mSourceTv1 = helper.getView(R.id.tvSource1);
                mSourceTv1.setLayoutParams(layoutParams);
                mSourceTv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                mSourceTv1.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                mSourceTv1.setBackgroundResource(R.drawable.bg_home_red);
                helper.getView(R.id.tvCommentCount).setVisibility(View.GONE);
                helper.getView(R.id.tvCommentCount1).setVisibility(View.GONE);
                // The like counts in both layout variants are hidden for this row type.
                helper.getView(R.id.tvTime).setVisibility(View.GONE);
                helper.getView(R.id.tvTime1).setVisibility(View.GONE);
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(post.getThumb())
                        .transform(new GlideRoundTransformCenterCrop(0))
                        .placeholder(R.drawable.ic_placeholder_img)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into((ImageView) helper.getView(R.id.ivRightImg));
                break;
            default:
                break;
        }
    }

    /**
     * Fills the fields shared by most content rows. When isText is true, the title's getLength
     * picks a layout. Above 28 shows layout2 with up to three lines. Below 14 shows layout1 with
     * viewOne and viewTwo. From 14 to 28 shows layout1 with view, up to two lines, and copies
     * source, counts and tags into the duplicate fields ending in 1. A 20-character Chinese title
     * gives 20 and takes the middle branch. The title must be non-null on this path.
     */
    private void setCommonData(BaseViewHolder helper, Post post, boolean isText) {
        if(isText){
            TextView mTitleTv = helper.getView(R.id.tv_title);
            if (getLength(post.getTitle()) > 28) {
                //文章标题的文字大于28个字的时候显示。小于28个字的时候不显示
                helper.getView(R.id.layout1).setVisibility(View.GONE);
                helper.getView(R.id.layout2).setVisibility(View.VISIBLE);
                helper.getView(R.id.view).setVisibility(View.VISIBLE);
                helper.getView(R.id.viewOne).setVisibility(View.GONE);
                helper.getView(R.id.viewTwo).setVisibility(View.GONE);
                mTitleTv.setMaxLines(3);
            } else if(getLength(post.getTitle())<14){
                helper.getView(R.id.layout1).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout2).setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.GONE);
                helper.getView(R.id.viewOne).setVisibility(View.VISIBLE);
                helper.getView(R.id.viewTwo).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.layout1).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout2).setVisibility(View.GONE);
                helper.getView(R.id.view).setVisibility(View.VISIBLE);
                helper.getView(R.id.viewOne).setVisibility(View.GONE);
                helper.getView(R.id.viewTwo).setVisibility(View.GONE);
                mTitleTv.setMaxLines(2);
                helper.setText(R.id.tvSource1, post.getSource_name());
                helper.setText(R.id.tvCommentCount1, post.getShow_count() + "阅读");
                helper.getView(R.id.tvCommentCount1).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvTime1, post.getUp_count() + "赞");
                if(post.isFix_top()){
                    helper.getView(R.id.tv_top1).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_top1).setVisibility(View.GONE);
                }
                if(post.isHot()){
                    helper.getView(R.id.tv_hot1).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.tv_hot1).setVisibility(View.GONE);
                }
            }
        }

        // Runs for every caller, so the primary fields hold current values whichever layout
        // variant is showing.
        helper.setText(R.id.tv_title, post.getTitle());
        helper.setText(R.id.tvSource, post.getSource_name());
        helper.setText(R.id.tvCommentCount, post.getShow_count() + "阅读");
        // Made visible on each call because the type 13 branch hides it again after this method
        // returns.
        helper.getView(R.id.tvCommentCount).setVisibility(View.VISIBLE);
        helper.setText(R.id.tvTime, post.getUp_count() + "赞");

        // Read posts get the article_list_source colour and unread ones black, using the flag set
        // at the top of convert.
        if (post.isRead()) {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.article_list_source));
        } else {
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.black));
        }
        if(post.isFix_top()){
            helper.getView(R.id.tv_top).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_top).setVisibility(View.GONE);
        }
        if(post.isHot()){
            helper.getView(R.id.tv_hot).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_hot).setVisibility(View.GONE);
        }
    }

}
