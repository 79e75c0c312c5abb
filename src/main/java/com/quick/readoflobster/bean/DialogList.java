/*
 * Chat row for a multi-type list that wraps one CommunicateLogsResp.ListBean with an int type
 * chosen from the TYPE_ constants. getItemType reports that type to the adapter so it can select a
 * layout. Both fields are public as well as settable, so a row can be retyped or given new data
 * after it is created.
 */
package com.quick.readoflobster.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quick.readoflobster.api.response.CommunicateLogsResp;

public class DialogList implements MultiItemEntity {
    /**
     * Leaves itemType at Java's default of 0, which equals TYPE_ME_TEXT. A row built this way
     * therefore reports the user's own text type unless setItemType is called.
     */
    public DialogList(CommunicateLogsResp.ListBean data) {
        this.data = data;
    }

    public DialogList(int itemType, CommunicateLogsResp.ListBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    public int itemType;
    public CommunicateLogsResp.ListBean data;

    /**
     * Types 0 to 2 and 3 to 5 mirror each other as me versus other for text, image and picket.
     * Lucky bag follows the same pattern at 8 and 9.
     */
    public static final int TYPE_ME_TEXT = 0;
    public static final int TYPE_ME_IMG = 1;
    public static final int TYPE_ME_PICKET = 2;
    public static final int TYPE_OTHER_TEXT = 3;
    public static final int TYPE_OTHER_IMG = 4;
    public static final int TYPE_OTHER_PICKET = 5;
    public static final int TYPE_SYS = 6;
    public static final int TYPE_IMG_ADD = 7;  //发送图片时展示loading
    public static final int TYPE_ME_LUCKY_BAG = 8;  //发出去的微信红包
    public static final int TYPE_OTHER_LUCKY_BAG = 9;  //收到微信红包

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CommunicateLogsResp.ListBean getData() {
        return data;
    }

    public void setData(CommunicateLogsResp.ListBean data) {
        this.data = data;
    }
}
