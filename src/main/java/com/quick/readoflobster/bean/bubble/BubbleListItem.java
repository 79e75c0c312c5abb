/*
 * Multi-type list row that wraps a BubbleAllResp.ListBean with an int type. The type says whether
 * the item shows one to six images, a video or text, and getItemType gives the adapter the layout
 * to use.
 */
package com.quick.readoflobster.bean.bubble;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BubbleListItem implements MultiItemEntity {
    /**
     * Values 1 to 6 equal the image count named, so two images map to TWO_IMG = 2, while VIDEO and
     * TEXT take 7 and 8.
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
    private BubbleAllResp.ListBean listBean;

    public BubbleListItem(int itemType, BubbleAllResp.ListBean listBean) {
        this.itemType = itemType;
        this.listBean = listBean;
    }

    /**
     * Creates a row with a null listBean, which must be filled through setListBean before anything
     * reads its data.
     */
    public BubbleListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public BubbleAllResp.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(BubbleAllResp.ListBean listBean) {
        this.listBean = listBean;
    }
}
