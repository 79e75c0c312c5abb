/*
 * Holds the bound account as two strings read and written directly. Both are null until set, and
 * nothing here checks or trims them.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * The WeChat account bound for withdrawals.
 */
public class UserBindWechat implements Serializable {
    private String nickname;
    private String realname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
