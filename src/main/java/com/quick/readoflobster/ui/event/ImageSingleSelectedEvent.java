/*
 * Pairs one ImageItem with a type string; the item is fixed at construction, while the type can be
 * replaced later through setType.
 */
package com.quick.readoflobster.ui.event;

import com.quick.readoflobster.bean.ImageItem;

public class ImageSingleSelectedEvent {

    private ImageItem imageItem;
    private String type;

    public ImageSingleSelectedEvent(ImageItem imageItem, String type) {
        this.imageItem = imageItem;
        this.type = type;
    }

    public ImageItem getImageItem() {
        return imageItem;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
