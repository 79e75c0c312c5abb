/*
 * Holds a profit figure, three CashCard lists named wechat, alipay and mobilecard, account and
 * name strings for those channels, a voice_valid flag, a convert_cash amount, and a payment result
 * with its message. Every accessor stores or returns its field unchanged except getPay_msg, which
 * replaces a missing message with an empty string. Nothing links the lists to the account strings,
 * so each can be set or missing on its own.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.CashCard;

import java.util.List;

public class CashCardResp {
    /**
     * Stored as a double, so arithmetic on it is binary floating point: 0.1 + 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    private double profit;//收益
    /**
     * Each of the three lists is independent and null until set, so an empty list and a missing
     * one are different states for callers.
     */
    private List<CashCard> wechat;
    private List<CashCard> alipay;
    private List<CashCard> mobilecard;
    private String alipay_account;
    private String mobile;
    private String wechat_nickname;
    private String qq_nickname;
    private String alipay_realname;
    private String wechat_realname;
    /**
     * Its accessors are named isVoiceValid and setVoiceValid, so code that works by bean property
     * names sees voiceValid rather than voice_valid.
     */
    private boolean voice_valid;
    /**
     * Uses the same double representation as profit, with the same rounding behaviour.
     */
    private double convert_cash;
    private boolean pay_success;//是否支付成功
    private String pay_msg;

    public List<CashCard> getAlipay() {
        return alipay;
    }

    public void setAlipay(List<CashCard> alipay) {
        this.alipay = alipay;
    }

    public List<CashCard> getWechat() {
        return wechat;
    }

    public void setWechat(List<CashCard> wechat) {
        this.wechat = wechat;
    }

    public List<CashCard> getMobilecard() {
        return mobilecard;
    }

    public void setMobilecard(List<CashCard> mobilecard) {
        this.mobilecard = mobilecard;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

    public String getQq_nickname() {
        return qq_nickname;
    }

    public void setQq_nickname(String qq_nickname) {
        this.qq_nickname = qq_nickname;
    }

    public String getAlipay_realname() {
        return alipay_realname;
    }

    public void setAlipay_realname(String alipay_realname) {
        this.alipay_realname = alipay_realname;
    }

    public boolean isVoiceValid() {
        return voice_valid;
    }

    public void setVoiceValid(boolean voice_valid) {
        this.voice_valid = voice_valid;
    }

    public double getConvert_cash() {
        return convert_cash;
    }

    public void setConvert_cash(double convert_cash) {
        this.convert_cash = convert_cash;
    }

    public String getWechat_realname() {
        return wechat_realname;
    }

    public void setWechat_realname(String wechat_realname) {
        this.wechat_realname = wechat_realname;
    }

    public boolean isPay_success() {
        return pay_success;
    }

    public void setPay_success(boolean pay_success) {
        this.pay_success = pay_success;
    }

    /**
     * Callers never get null here: a null message yields "", while "ok" is returned as "ok". The
     * other String getters in this class still return null when unset.
     */
    public String getPay_msg() {
        return pay_msg == null ? "" : pay_msg;
    }

    public void setPay_msg(String pay_msg) {
        this.pay_msg = pay_msg;
    }
}
