/*
 * Adds one UserSign, last, to the BaseResult fields; it stays null until set.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.UserSign;

/**
 * 签到结果
 */
public class SignListResp extends BaseResult {
    private UserSign last;

    public UserSign getLast() {
        return last;
    }

    public void setLast(UserSign last) {
        this.last = last;
    }
}
