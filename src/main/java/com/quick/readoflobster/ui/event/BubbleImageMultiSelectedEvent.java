package com.quick.readoflobster.ui.event;

import com.quick.readoflobster.bean.ImageItem;

import java.util.ArrayList;

/**
 * Pictures picked for a bubble, with the tag of the screen that asked for them.
 */
public class BubbleImageMultiSelectedEvent {

    private final ArrayList<ImageItem> imageItems;
    private final String type;

    public BubbleImageMultiSelectedEvent(ArrayList<ImageItem> imageItems) {
        this(imageItems, null);
    }

    public BubbleImageMultiSelectedEvent(ArrayList<ImageItem> imageItems, String type) {
        this.imageItems = imageItems;
        this.type = type;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }

    public String getType() {
        return type;
    }
}
