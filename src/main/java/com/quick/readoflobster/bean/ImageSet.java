/*
 * Groups picked items under one folder name and path, with a cover item. The setter keeps the
 * given list itself, not a copy. Nothing checks that cover is one of imageItems or that the list
 * is non-null.
 */
package com.quick.readoflobster.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of pictures of the picker, with its cover.
 */
public class ImageSet implements Serializable {
    private String name;
    private String path;
    private ImageItem cover;
    private List<ImageItem> imageItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ImageItem getCover() {
        return cover;
    }

    public void setCover(ImageItem cover) {
        this.cover = cover;
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }

    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }
}
