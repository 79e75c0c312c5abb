/*
 * Adds a single boolean, emptyPwd, to what BaseResult carries; it reads false until set.
 */
package com.quick.readoflobster.api.response;

public class AddPhoneNumberResp extends BaseResult {

    private boolean emptyPwd;

    public boolean isEmptyPwd() {
        return emptyPwd;
    }

    public void setEmptyPwd(boolean emptyPwd) {
        this.emptyPwd = emptyPwd;
    }
}
