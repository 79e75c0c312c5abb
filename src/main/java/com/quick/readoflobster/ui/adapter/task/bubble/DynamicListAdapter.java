/*
 * Binds activity-feed rows into a RecyclerView, choosing one of twelve layouts by item type. The
 * types cover bubble posts with up to six images or a video, and comments or replies on either a
 * bubble or an article. convert switches on the view type; every listed case first calls initView
 * for the avatar, name, time and main text, then fills its images, video cover, or quoted-original
 * and comment lines. Image cells go through showImg with per-corner rounding flags, and icon
 * suffixes go through setDrawableRight. mContext, set in the constructor, is used by every Glide
 * load and drawable lookup.
 */
package com.quick.readoflobster.ui.adapter.task.bubble;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quick.readoflobster.R;
import com.quick.readoflobster.bean.bubble.BubbleAllResp;
import com.quick.readoflobster.bean.bubble.DynamicAllResp;
import com.quick.readoflobster.bean.bubble.DynamicListItem;
import com.quick.readoflobster.utils.DensityUtils;
import com.quick.readoflobster.widget.GlideApp;
import com.quick.readoflobster.widget.GlideRoundTransformCenterCrop;
import com.quick.readoflobster.widget.LinkedTextView;
import com.quick.readoflobster.widget.RoundedCornersTransform;

import java.util.List;

/**
 * 动态Adapter
 *
 */
public class DynamicListAdapter extends BaseMultiItemQuickAdapter<DynamicListItem, BaseViewHolder> {

    /**
     * Types 1 to 6 are bubbles with that many images, 7 a video bubble and 8 text only. Types 9
     * and 10 share the comment layout, and 11 and 12 share the reply layout; within each pair they
     * differ only in whether the quoted source is a bubble or an article. The context is stored
     * before any bind because every helper method loads through it.
     */
    public DynamicListAdapter(Context context, List<DynamicListItem> data) {
        super(data);
        this.mContext = context;
        addItemType(1, R.layout.item_dynamic_bubble_img_one);
        addItemType(2, R.layout.item_dynamic_bubble_img_two);
        addItemType(3, R.layout.item_dynamic_bubble_img_three);
        addItemType(4, R.layout.item_dynamic_bubble_img_four);
        addItemType(5, R.layout.item_dynamic_bubble_img_five);
        addItemType(6, R.layout.item_dynamic_bubble_img_six);
        addItemType(7, R.layout.item_dynamic_bubble_video);
        addItemType(8, R.layout.item_dynamic_bubble_text);
        addItemType(9, R.layout.item_dynamic_comment);
        addItemType(10, R.layout.item_dynamic_comment);
        addItemType(11, R.layout.item_dynamic_reply);
        addItemType(12, R.layout.item_dynamic_reply);
    }

    /**
     * The view type is the one registered in the constructor for this item; a type with no case
     * gets no data bound, only the click listeners at the end.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicListItem item) {
        // listBean is read once and shared by every branch, and each branch reads only the parts
        // its type needs: getBubble for types 1 to 9 and 11, getPost for 10 and 12.
        DynamicAllResp.ListBean listBean = item.getListBean();
        switch (helper.getItemViewType()) {

            case 8://泡泡纯文本
                initView(helper, listBean, true, false, false);
                break;

            case 1:// 泡泡文本加一张图
                initView(helper, listBean, true, false, false);
                // Cases 1 to 6 read images by index 0 to n-1, so the bubble's image list must hold
                // at least as many entries as the type number, or get throws
                // IndexOutOfBoundsException. A single image gets all four corner flags.
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(0)).getCover(), R.id.iv1, true, true, true, true);
                break;

            case 2:// 泡泡文本加两张图
                initView(helper, listBean, true, false, false);
                // With two images the flags are split: iv1 takes topLeft and bottomLeft, iv2 takes
                // topRight and bottomRight.
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(0)).getCover(), R.id.iv1, true, false, true, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(1)).getCover(), R.id.iv2, false, true, false, true);
                break;

            case 3:// 泡泡文本加三张图
                initView(helper, listBean, true, false, false);
                // With three images the middle one, iv2, gets no flags, so only iv1's left and
                // iv3's right corners are flagged.
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(0)).getCover(), R.id.iv1, true, false, true, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(1)).getCover(), R.id.iv2, false, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(2)).getCover(), R.id.iv3, false, true, false, true);
                break;

            case 4: // 泡泡文本加4张图
                initView(helper, listBean, true, false, false);
                // From four images on, each corner flag goes to exactly one view: here iv1
                // topLeft, iv2 topRight, iv3 bottomLeft, iv4 bottomRight.
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(0)).getCover(), R.id.iv1, true, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(1)).getCover(), R.id.iv2, false, true, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(2)).getCover(), R.id.iv3, false, false, true, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(3)).getCover(), R.id.iv4, false, false, false, true);
                break;

            case 5:// 泡泡文本加5张图
                initView(helper, listBean, true, false, false);
                // With five images iv4 gets no flags and iv5 takes bottomRight.
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(0)).getCover(), R.id.iv1, true, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(1)).getCover(), R.id.iv2, false, true, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(2)).getCover(), R.id.iv3, false, false, true, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(3)).getCover(), R.id.iv4, false, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(4)).getCover(), R.id.iv5, false, false, false, true);
                break;

            case 6: // 泡泡文本加6张图
                initView(helper, listBean, true, false, false);
                // With six images the flags go to iv1, iv3, iv4 and iv6, in the order topLeft,
                // topRight, bottomLeft, bottomRight; iv2 and iv5 get none.
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(0)).getCover(), R.id.iv1, true, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(1)).getCover(), R.id.iv2, false, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(2)).getCover(), R.id.iv3, false, true, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(3)).getCover(), R.id.iv4, false, false, true, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(4)).getCover(), R.id.iv5, false, false, false, false);
                showImg(helper, ((BubbleAllResp.ListBean.ImagesBean) listBean.getBubble().getImages().get(5)).getCover(), R.id.iv6, false, false, false, true);
                break;

            case 7://泡泡加视频
                initView(helper, listBean, true, false, false);
                // The video bubble shows only the cover still, with a video placeholder while it
                // loads. RESOURCE disk caching stores the decoded, transformed bitmap rather than
                // the source data.
                GlideApp.with(mContext).asBitmap().load(item.getListBean().getBubble().getVideo().getCover())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop()
                        .transform(new GlideRoundTransformCenterCrop(4))
                        .placeholder(R.drawable.ic_placeholder_video)
                        .into((ImageView) helper.getView(R.id.iv_video));
                break;

            case 9: // 泡泡的动态(全部&&评论)
                // Comment rows pass isComment so initView fills tv_content from the comment; false
                // tells showCommentOrReplyBubbleData to leave tv_comment alone.
                initView(helper, listBean, false, true, false);
                showCommentOrReplyBubbleData(false, helper, listBean);
                break;

            case 11: // 泡泡的动态(回复)
                // Reply rows put the reply text in tv_content and pass true, so the comment being
                // answered is shown in tv_comment under the quoted bubble.
                initView(helper, listBean, false, false, true);
                showCommentOrReplyBubbleData(true, helper, listBean);
                break;

            case 10: // 文章的动态(全部&&评论)
                initView(helper, listBean, false, true, false);
                listBean.getPost().getCode();
                // Article rows read getPost inside showCommentOrReplyArticleData, so the item must
                // carry a non-null post.
                showCommentOrReplyArticleData(false, helper, listBean);
                break;

            case 12: // 文章的动态(回复)
                initView(helper, listBean, false, false, true);
                showCommentOrReplyArticleData(true, helper, listBean);
                break;

        }

        // These are registered on every bind for every type, so the host's item-child click
        // listener can tell which image, the video, or which quoted line was tapped.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.iv2);
        helper.addOnClickListener(R.id.iv3);
        helper.addOnClickListener(R.id.iv4);
        helper.addOnClickListener(R.id.iv5);
        helper.addOnClickListener(R.id.iv6);
        helper.addOnClickListener(R.id.iv_video);
        helper.addOnClickListener(R.id.tv_original);
        helper.addOnClickListener(R.id.tv_comment);
    }

    /**
     * Prefixes the title with the four-character 【原文】 marker and colours only that marker red,
     * using a span over indices 0 to 4. For example, the title "Hi" gives "【原文】Hi" with the red
     * span ending just before "H".
     */
    public void showArticle(TextView textView, String title) {
        StringBuilder builder = new StringBuilder().append("【原文】").append(title);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F53838"));
        spannableStringBuilder.setSpan(redSpan, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * 泡泡回复或评论数据
     */
    public void showCommentOrReplyBubbleData(boolean isReply, BaseViewHolder helper, DynamicAllResp.ListBean listBean) {
        // Builds the quoted-original line from the bubble author's nickname and the bubble's
        // thought. A null or empty thought becomes "", so the line ends in e.g. "Ann: " and never
        // in "null".
        LinkedTextView scrollView_tvOriginal = helper.getView(R.id.tv_original);
        String name = listBean.getBubble().getUser().getNickname();

        String msg;
        if (!TextUtils.isEmpty(listBean.getBubble().getThought())) { // 原文
            msg = listBean.getBubble().getThought();
        } else {
            msg = "";
        }

        String title = name + ": ";
        StringBuilder builder = new StringBuilder().append("<font color=\"#F53838\">【原文】</font>").append(title).append(msg);
        scrollView_tvOriginal.setText(builder.toString());
        scrollView_tvOriginal.initTextView(mContext);

        //处理文本后面的图标问题
        if ("image".equals(listBean.getBubble().getTypeX())) {
            // The trailing icon follows the bubble's typeX value: "image" or "video" get their
            // icon.
            setDrawableRight(scrollView_tvOriginal, R.drawable.ic_dynamic_image);
        } else if ("video".equals(listBean.getBubble().getTypeX())) {
            setDrawableRight(scrollView_tvOriginal, R.drawable.ic_dynamic_video);
        } else {
            // Any other type clears the compound drawables; this matters because row views are
            // reused and could still carry an icon from an earlier item.
            scrollView_tvOriginal.setCompoundDrawables(null, null, null, null);
        }

        // Only replies fill the comment line, since a reply answers a comment.
        if (isReply) { // 是回复，才有：评论

            TextView scrollView_tvComment = helper.getView(R.id.tv_comment);
            String name_comment = listBean.getComment().getUser().getNickname();
            String msg_comment;// 评论
            if (!TextUtils.isEmpty(listBean.getComment().getContext())) {
                msg_comment = listBean.getComment().getContext();
            } else {
                msg_comment = "";
            }
            // Html.fromHtml(String, int) exists only from API 24 (N); older devices use the
            // one-argument form. Both parse the nickname and comment text as HTML, so any markup
            // in them is rendered. A nickname "Ann" with empty context gives "Ann: ".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                scrollView_tvComment.setText(Html.fromHtml(name_comment + ": " + msg_comment, Html.FROM_HTML_MODE_LEGACY));
            } else {
                scrollView_tvComment.setText(Html.fromHtml(name_comment + ": " + msg_comment));
            }
            // The icon here follows the comment's files value, not the bubble's type.
            if ("image".equals(listBean.getComment().getFiles())) {
                setDrawableRight(scrollView_tvComment, R.drawable.ic_dynamic_image);
            } else if ("video".equals(listBean.getComment().getFiles())) {
                setDrawableRight(scrollView_tvComment, R.drawable.ic_dynamic_video);
            } else {
                scrollView_tvComment.setCompoundDrawables(null, null, null, null);
            }
        }

    }

    /**
     * 文章回复或评论数据
     */
    public void showCommentOrReplyArticleData(boolean isReply, BaseViewHolder helper, DynamicAllResp.ListBean listBean) {
        // Same steps as the bubble variant, but the quote names the article: the title "Hi" gives
        // the red marker followed by "文章: Hi".
        LinkedTextView scrollView_tvOriginal = helper.getView(R.id.tv_original);
        String title = listBean.getPost().getTitle();
        String title_s;
        title_s = "文章" + ": ";
        StringBuilder builder = new StringBuilder().append("<font color=\"#F53838\">【原文】</font>").append(title_s).append(title);
        scrollView_tvOriginal.setText(builder.toString());
        scrollView_tvOriginal.initTextView(mContext);
        // Both "text_image" and "albums" posts get the image icon and "video" gets the video icon;
        // any other type clears the drawables.
        if ("text_image".equals(listBean.getPost().getType()) || "albums".equals(listBean.getPost().getType())) {
            setDrawableRight(scrollView_tvOriginal, R.drawable.ic_dynamic_image);
        } else if ("video".equals(listBean.getPost().getType())) {
            setDrawableRight(scrollView_tvOriginal, R.drawable.ic_dynamic_video);
        } else {
            scrollView_tvOriginal.setCompoundDrawables(null, null, null, null);
        }

        if (isReply) {
            // The comment line is passed to LinkedTextView as a plain string, with no
            // Html.fromHtml step as in the bubble variant.
            LinkedTextView scrollView_tvComment = (LinkedTextView) helper.getView(R.id.tv_comment);
            String name_comment = listBean.getComment().getUser().getNickname(); // 评论
            String msg_comment;// 评论内容
            if (!TextUtils.isEmpty(listBean.getComment().getContext())) {
                msg_comment = listBean.getComment().getContext();
            } else {
                msg_comment = "";
            }
            scrollView_tvComment.setText(name_comment + ": " + msg_comment);
            scrollView_tvComment.initTextView(mContext);
            if ("image".equals(listBean.getComment().getFiles())) {
                setDrawableRight(scrollView_tvComment, R.drawable.ic_dynamic_image);
            } else if ("video".equals(listBean.getComment().getFiles())) {
                setDrawableRight(scrollView_tvComment, R.drawable.ic_dynamic_video);
            } else {
                scrollView_tvComment.setCompoundDrawables(null, null, null, null);
            }

        }

    }

    /**
     * 展示图片
     */
    private void showImg(BaseViewHolder helper, String content, int viewId, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        // A new transform is built on each call so it carries this view's own corner flags; the
        // radius is 10 dp passed through DensityUtils.dp2px.
        RoundedCornersTransform transformation = new RoundedCornersTransform(mContext, DensityUtils.dp2px(mContext, 10.0F));
        transformation.setNeedCorner(topLeft, topRight, bottomLeft, bottomRight);
        GlideApp.with(mContext)
                .asBitmap()
                .load(content)
                .transform(transformation)
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(viewId));
    }

    /**
     * Fills the header every type shares: circle-cropped avatar, nickname and time, with a null or
     * empty time shown as blank. Each call in convert sets exactly one flag, which picks the
     * source for tv_content: the bubble's thought, the comment's context or the reply's context.
     * Non-empty text makes tv_content visible, while empty text blanks it and leaves its
     * visibility as it was.
     */
    private void initView(BaseViewHolder helper, DynamicAllResp.ListBean listBean, boolean isText, boolean isComment, boolean isReply) {
        GlideApp.with(mContext).asBitmap().load(listBean.getUser().getPortrait())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_placeholder_img)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_name, listBean.getUser().getNickname());
        if (TextUtils.isEmpty(listBean.getTime())) {
            helper.setText(R.id.tv_time, "");
        } else {
            helper.setText(R.id.tv_time, listBean.getTime());
        }
        if (isText) {
            if (!TextUtils.isEmpty(listBean.getBubble().getThought())) {
                LinkedTextView tvShuoshuo = (LinkedTextView) helper.getView(R.id.tv_content);
                tvShuoshuo.setVisibility(View.VISIBLE);
                if (listBean.getBubble() != null) {
                    tvShuoshuo.setText(listBean.getBubble().getThought());
                    tvShuoshuo.initTextView(mContext);
                }
            } else {
                LinkedTextView tvShuoshuo = (LinkedTextView) helper.getView(R.id.tv_content);
                tvShuoshuo.setText("");
            }
        }
        // When both bubble and comment exist, both setText calls run, and the comment's context,
        // set last, is what stays shown.
        if (isComment) {// 评论
            LinkedTextView tvShuoshuo = (LinkedTextView) helper.getView(R.id.tv_content);
            if (!TextUtils.isEmpty(listBean.getComment().getContext())) {
                tvShuoshuo.setVisibility(View.VISIBLE);
                if (listBean.getBubble() != null) {
                    tvShuoshuo.setText(listBean.getBubble().getThought());
                    tvShuoshuo.initTextView(mContext);
                }
                if (listBean.getComment() != null) {
                    tvShuoshuo.setText(listBean.getComment().getContext());
                    tvShuoshuo.initTextView(mContext);
                }
            } else {
                tvShuoshuo.setText("");
            }
            // The icon follows the comment's files value, checking "video" before "image", and is
            // cleared otherwise so a reused view drops a stale icon.
            if ("video".equals(listBean.getComment().getFiles())) {
                setDrawableRight(tvShuoshuo, R.drawable.ic_dynamic_video);
            } else if ("image".equals(listBean.getComment().getFiles())) {
                setDrawableRight(tvShuoshuo, R.drawable.ic_dynamic_image);
            } else {
                tvShuoshuo.setCompoundDrawables(null, null, null, null);
            }
        }
        if (isReply) {  // 回复
            LinkedTextView tvShuoshuo = (LinkedTextView) helper.getView(R.id.tv_content);
            if (!TextUtils.isEmpty(listBean.getReply().getContext())) {
                tvShuoshuo.setVisibility(View.VISIBLE);

                if (listBean.getBubble() != null) {
                    tvShuoshuo.setText(listBean.getBubble().getThought());
                    tvShuoshuo.initTextView(mContext);
                }

                if (listBean.getReply() != null) {
                    tvShuoshuo.setText(listBean.getReply().getContext());
                    tvShuoshuo.initTextView(mContext);
                }
            } else {
                tvShuoshuo.setText("");
            }
            // For replies the icon follows the reply's own files value rather than the comment's.
            if ("video".equals(listBean.getReply().getFiles())) {
                setDrawableRight(tvShuoshuo, R.drawable.ic_dynamic_video);
            } else if ("image".equals(listBean.getReply().getFiles())) {
                setDrawableRight(tvShuoshuo, R.drawable.ic_dynamic_image);
            } else {
                tvShuoshuo.setCompoundDrawables(null, null, null, null);
            }
        }
    }


    /**
     * setCompoundDrawables requires bounds already set on the drawable, so they are set to its
     * minimum size first. The drawable goes in the third slot, the right side, and the left, top
     * and bottom slots are cleared.
     */
    private void setDrawableRight(TextView textView, int imgId) {
        Drawable drawable = ContextCompat.getDrawable(mContext, imgId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

}
