/*
 * Question-thread message row for a multi-type list that pairs a QuesitionMessageResp.Message with
 * an int type. The type says whether the item is text or an image and whether it is mine or the
 * other side's, and getItemType exposes it to the adapter. Fields are public and also have
 * setters.
 */
package com.quick.readoflobster.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quick.readoflobster.api.response.QuesitionMessageResp;

public class QuesitionMessage implements MultiItemEntity {
    /**
     * itemType keeps Java's default of 0, which is TYPE_TEXT_ME. An image or other-side message
     * built here therefore needs setItemType.
     */
    public QuesitionMessage(QuesitionMessageResp.Message message) {
        this.message = message;
    }

    public QuesitionMessage(int itemType, QuesitionMessageResp.Message message) {
        this.itemType = itemType;
        this.message = message;
    }

    public int itemType;
    public QuesitionMessageResp.Message message;
    public static final int TYPE_TEXT_ME = 0;
    public static final int TYPE_TEXT_OTHER = 1;
    public static final int TYPE_IMAGE_ME = 2;
    public static final int TYPE_IMAGE_OTHER = 3;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public QuesitionMessageResp.Message getMessage() {
        return message;
    }

    public void setMessage(QuesitionMessageResp.Message message) {
        this.message = message;
    }
}
