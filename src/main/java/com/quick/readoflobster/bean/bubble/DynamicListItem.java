/*
 * Multi-type list row for a dynamic feed that wraps a DynamicAllResp.ListBean. Its type says
 * whether the entry is a bubble publish with one to six images, a video or text, or a bubble or
 * article comment or reply, and getItemType passes this to the adapter.
 */
package com.quick.readoflobster.bean.bubble;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DynamicListItem implements MultiItemEntity {
    /**
     * Values 1 to 8 match the same-named image, video and text types in BubbleListItem. For
     * example, three images is 3 in both classes, and comment and reply types continue from 9.
     */
    public static final int BUBBLE_PUBLISH_ONE_IMG = 1;
    public static final int BUBBLE_PUBLISH_TWO_IMG = 2;
    public static final int BUBBLE_PUBLISH_THREE_IMG = 3;
    public static final int BUBBLE_PUBLISH_FOUR_IMG = 4;
    public static final int BUBBLE_PUBLISH_FIVE_IMG = 5;
    public static final int BUBBLE_PUBLISH_SIX_IMG = 6;
    public static final int BUBBLE_PUBLISH_VIDEO = 7;
    public static final int BUBBLE_PUBLISH_TEXT = 8;
    public static final int BUBBLE_COMMENT = 9;
    public static final int ARTICLE_COMMENT = 10;
    public static final int BUBBLE_REPLY = 11;//瓶子回复评论
    public static final int ARTICLE_REPLY = 12;//文章回复评论


    private int itemType;
    private DynamicAllResp.ListBean listBean;


    /**
     * This is the only constructor and there are no setters, so both the type and the ListBean are
     * fixed once the row is built.
     */
    public DynamicListItem(int itemType, DynamicAllResp.ListBean listBean) {
        this.itemType = itemType;
        this.listBean = listBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public DynamicAllResp.ListBean getListBean() {
        return listBean;
    }
}
