/*
 * Wraps an ArrayList of ImageItem; the getter returns the very list passed to the constructor, not
 * a copy.
 */
package com.quick.readoflobster.ui.event;

import com.quick.readoflobster.bean.ImageItem;

import java.util.ArrayList;

public class ImageMultiSelectedEvent {

    private ArrayList<ImageItem> imageItems;

    public ImageMultiSelectedEvent(ArrayList<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }

    public ArrayList<ImageItem> getImageItems() {
        return imageItems;
    }
}
