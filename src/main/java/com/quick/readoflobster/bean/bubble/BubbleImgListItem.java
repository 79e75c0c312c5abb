/*
 * Row of an image picker list. A NORMAL row carries an ImageItem, while an ADD row represents the
 * add slot, and getItemType lets the adapter choose between those two layouts.
 */
package com.quick.readoflobster.bean.bubble;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quick.readoflobster.bean.ImageItem;

public class BubbleImgListItem implements MultiItemEntity {
    public static final int NORMAL = 1;//常规
    public static final int ADD = 2;//添加
    private int itemType;
    private ImageItem imageItem;

    public BubbleImgListItem(int itemType, ImageItem imageItem) {
        this.itemType = itemType;
        this.imageItem = imageItem;
    }

    /**
     * Suits the ADD row, which has no image; imageItem stays null until setImageItem is called.
     */
    public BubbleImgListItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public void setImageItem(ImageItem imageItem) {
        this.imageItem = imageItem;
    }
}
