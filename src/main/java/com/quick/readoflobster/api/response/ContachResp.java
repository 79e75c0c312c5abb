/*
 * Carries five contact strings, ercode plus the four commented below, each exposed by a plain
 * getter and setter with no checks. It does not extend BaseResult, so it holds none of that
 * class's fields.
 */
package com.quick.readoflobster.api.response;

public class ContachResp {
    private String ercode;
    private String wechat;      //公众微信or儿童号
    private String qqgroup;     //qq群号码
    /**
     * qqgroup and qqgroupkey are set separately and nothing keeps them consistent, so changing the
     * group number leaves the old key in place unless it is set too.
     */
    private String qqgroupkey;  //qq 分群key
    private String business_qq; //业务qq

    public String getErcode() {
        return ercode;
    }

    public void setErcode(String ercode) {
        this.ercode = ercode;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQqgroup() {
        return qqgroup;
    }

    public void setQqgroup(String qqgroup) {
        this.qqgroup = qqgroup;
    }

    public String getBusiness_qq() {
        return business_qq;
    }

    public void setBusiness_qq(String business_qq) {
        this.business_qq = business_qq;
    }

    public String getQqgroupkey() {
        return qqgroupkey;
    }

    public void setQqgroupkey(String qqgroupkey) {
        this.qqgroupkey = qqgroupkey;
    }
}
