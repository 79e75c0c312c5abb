/*
 * One row of a multi-type list built on the BaseRecyclerViewAdapterHelper MultiItemEntity
 * contract. Each row holds an int view type, taken from the constants below, and an optional Post.
 * The adapter reads getItemType to pick each row's layout, so every type value must map to a
 * layout the adapter registers.
 */
package com.quick.readoflobster.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quick.readoflobster.api.response.model.Post;

public class ArticleListItem implements MultiItemEntity {
    public static final int TEXT = 1;
    public static final int TEXT_IMG = 2;//一张图片
    public static final int THREE_IMG = 3;
    public static final int IMG = 4;
    public static final int VIDEO = 5;
    public static final int FRAGMENT = 6;//刷新点，用于刷新出新内容

    public static final int AD_TENCENT = 7;  //广点通聚合广告
    public static final int AD_TT_GROUP_PIC_AD = 8; //头条组图广告
    public static final int AD_TT_SMALL_PIC_AD = 9; //头条单图广告或纯文本广告
    public static final int AD_TT_LARGE_PIC_AD = 10; //头条大图广告
    public static final int AD_TT_VIDEO = 11; //头条视频广告
    public static final int EXT_LINKS = 12;
    public static final int AD_ARTICLE = 13;
    public static final int REFRESH_CLICK = 14;

    /**
     * Set only by a constructor and with no setter, so a row's type never changes once created.
     */
    private int itemType;
    private Post post;

    public ArticleListItem(int itemType, Post post) {
        this.itemType = itemType;
        this.post = post;
    }

    /**
     * Builds a row without a Post, so getPost returns null until setPost is called. This suits
     * type-only rows such as FRAGMENT or REFRESH_CLICK.
     */
    public ArticleListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }
}
