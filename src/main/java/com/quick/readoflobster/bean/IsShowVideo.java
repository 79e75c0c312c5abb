/*
 * Holds one flag read and written directly. It is false until set, so a missing value reads as not
 * shown.
 */
package com.quick.readoflobster.bean;

import com.quick.readoflobster.api.response.BaseResult;

/**
 * Whether the video tab is shown.
 */
public class IsShowVideo extends BaseResult {
    private boolean show;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
