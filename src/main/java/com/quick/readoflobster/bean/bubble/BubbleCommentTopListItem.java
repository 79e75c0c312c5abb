/*
 * Multi-type list row that wraps a GetDriftResult with an int type. The type says whether the item
 * shows one to six images, a video or text, and getItemType hands it to the adapter to choose the
 * layout.
 */
package com.quick.readoflobster.bean.bubble;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BubbleCommentTopListItem implements MultiItemEntity {
    /**
     * Values 1 to 6 equal the image count in each name, so a count of 3 is THREE_IMG, while VIDEO
     * and TEXT follow at 7 and 8.
     */
    public static final int ONE_IMG = 1;

    public static final int TWO_IMG = 2;
    public static final int THREE_IMG = 3;
    public static final int FOUR_IMG = 4;

    public static final int FIVE_IMG = 5;
    public static final int SIX_IMG = 6;
    public static final int VIDEO = 7;
    public static final int TEXT = 8;

    private int itemType;
    private GetDriftResult listBean;

    public BubbleCommentTopListItem(int itemType, GetDriftResult listBean) {
        this.itemType = itemType;
        this.listBean = listBean;
    }

    /**
     * listBean stays null with this constructor until setListBean is called.
     */
    public BubbleCommentTopListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GetDriftResult getListBean() {
        return listBean;
    }

    public void setListBean(GetDriftResult listBean) {
        this.listBean = listBean;
    }
}
