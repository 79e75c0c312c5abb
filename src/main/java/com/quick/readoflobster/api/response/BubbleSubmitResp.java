package com.quick.readoflobster.api.response;

/**
 * Reply to posting a bubble; links tells that the text held a link.
 */
public class BubbleSubmitResp extends BaseResult {
    private boolean links;

    public boolean isLinks() {
        return links;
    }

    public void setLinks(boolean links) {
        this.links = links;
    }
}
