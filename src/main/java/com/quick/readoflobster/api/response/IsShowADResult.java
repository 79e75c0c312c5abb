package com.quick.readoflobster.api.response;

/**
 * Whether the article list shows ads.
 */
public class IsShowADResult extends BaseResult {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
