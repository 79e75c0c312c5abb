/*
 * Holds a profile picture, nickname and fan count, a code, two parallel sets of share links and
 * picture addresses (one plain, one prefixed qq_), caption texts, master details, a long profit
 * sum and a URL title. Every field has a getter and setter that store or return it unchanged.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * The class is Serializable with no declared serialVersionUID, so Java derives one from the class
 * shape. Adding, removing or retyping a field changes that identifier, and copies serialized
 * before the change then fail to deserialize with InvalidClassException.
 */
public class InviteDataResp implements Serializable {
    private String pic;
    private String nickname;
    /**
     * This is an int, whereas master_fans_count below is a String, so comparing the two requires
     * parsing, for example Integer.parseInt("12") to get 12. Non-numeric text makes that call
     * throw NumberFormatException.
     */
    private int fans_num;
    private String code;//邀请码
    private String url;
    private String short_url;//短链接
    private String code_pic;//二维码图片地址
    private String code_text;//二维码下文字
    private String link_text;//分享链接下文字
    /**
     * The qq_ fields mirror url, code_pic and short_url as a separate set; setting one set leaves
     * the other untouched.
     */
    private String qq_url;
    private String qq_code_pic;
    private String qq_short_url;
    private String master_fans_count;//师傅有效粉丝
    private String master_nickname;

    /**
     * Held as a long, so only whole numbers are stored and there is no fractional part.
     */
    private long sumProfit;
    private String urlTitle;

    /**
     * Reads false until set, and nothing ties it to the master_ fields, which can still hold
     * values while it is false.
     */
    private boolean have_master;//查看是否有师傅
    private String master_portrait;//师傅头像

    public String getMaster_fans_count() {
        return master_fans_count;
    }

    public void setMaster_fans_count(String master_fans_count) {
        this.master_fans_count = master_fans_count;
    }

    public String getMaster_portrait() {
        return master_portrait;
    }

    public void setMaster_portrait(String master_portrait) {
        this.master_portrait = master_portrait;
    }


    public boolean isHave_master() {
        return have_master;
    }

    public void setHave_master(boolean have_master) {
        this.have_master = have_master;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getCode_pic() {
        return code_pic;
    }

    public void setCode_pic(String code_pic) {
        this.code_pic = code_pic;
    }

    public String getCode_text() {
        return code_text;
    }

    public void setCode_text(String code_text) {
        this.code_text = code_text;
    }

    public String getLink_text() {
        return link_text;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public String getQq_url() {
        return qq_url;
    }

    public void setQq_url(String qq_url) {
        this.qq_url = qq_url;
    }

    public String getQq_short_url() {
        return qq_short_url;
    }

    public void setQq_short_url(String qq_short_url) {
        this.qq_short_url = qq_short_url;
    }

    public String getQq_code_pic() {
        return qq_code_pic;
    }

    public void setQq_code_pic(String qq_code_pic) {
        this.qq_code_pic = qq_code_pic;
    }

    public String getMaster_nickname() {
        return master_nickname;
    }

    public void setMaster_nickname(String master_nickname) {
        this.master_nickname = master_nickname;
    }

    public long getSumProfit() {
        return sumProfit;
    }

    public void setSumProfit(long sumProfit) {
        this.sumProfit = sumProfit;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }
}
