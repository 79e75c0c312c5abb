/*
 * Extends BaseResult with two strings, invite_qrcode and invite_text. Each is stored and returned
 * unchanged by its accessor pair and is null until set.
 */
package com.quick.readoflobster.api.response;

public class InviteFragmentResp extends BaseResult {
    private String invite_qrcode;
    private String invite_text;

    public String getInvite_qrcode() {
        return invite_qrcode;
    }

    public void setInvite_qrcode(String invite_qrcode) {
        this.invite_qrcode = invite_qrcode;
    }

    public String getInvite_text() {
        return invite_text;
    }

    public void setInvite_text(String invite_text) {
        this.invite_text = invite_text;
    }
}
