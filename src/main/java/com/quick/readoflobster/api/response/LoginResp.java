/*
 * Holds the account data returned for a login: a numeric id and a separate String uid, plus phone
 * number, password, portrait, nickname, gender and signature. NewLoginResp extends it without
 * adding fields, so every field here also defines that reply.
 */
package com.quick.readoflobster.api.response;

/**
 * The account a login answers with.
 */
public class LoginResp extends BaseResult {
    private int id;
    /**
     * uid is a String kept apart from the int id; nothing here links the two.
     */
    private String uid;
    private String phone_number;
    private String password;
    private String portrait;
    private String nickname;
    /**
     * gender is a String, not an enum, so its accepted values are set outside this class.
     */
    private String gender;
    private String signature;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
