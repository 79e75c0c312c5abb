package com.quick.readoflobster.api.response;

import java.util.List;

/**
 * What a "show your income" share posts: pictures and text.
 */
public class TaskImgsResp extends BaseResult {
    private List<String> images;
    private String text;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
