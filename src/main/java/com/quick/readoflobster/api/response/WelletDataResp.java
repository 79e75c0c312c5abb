/*
 * Holds wallet figures in plain Serializable fields: a name and an Alipay account, several money
 * amounts, a state string, a voice flag, a UserOneReward and a conversion rate. Values are stored
 * and returned as set, with no computation between them.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.UserOneReward;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 钱包数据响应
 */
public class WelletDataResp implements Serializable {

    /**
     * Boxed Long, so it is null until set; unboxing it into a long without a check throws
     * NullPointerException.
     */
    private Long users;

    public Long getUsers() {
        return users;
    }

    public void setUsers(Long users) {
        this.users = users;
    }

    private String full_name;
    private String alipay_account;
    /**
     * Money values use three types: int here and for now_profit and cur_money, double for
     * accumulated_money, BigDecimal for accumulated_cash; mixing them in arithmetic needs explicit
     * conversion, and the double may carry rounding error.
     */
    private int active_money;
    private double accumulated_money;
    private BigDecimal accumulated_cash;
    private String state;
    private int now_profit;
    private int cur_money;
    private boolean voice_valid;
    private UserOneReward day;

    private double convert_cash;


    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public int getActive_money() {
        return active_money;
    }

    public void setActive_money(int active_money) {
        this.active_money = active_money;
    }

    public double getAccumulated_money() {
        return accumulated_money;
    }

    public void setAccumulated_money(double accumulated_money) {
        this.accumulated_money = accumulated_money;
    }

    public BigDecimal getAccumulated_cash() {
        return accumulated_cash;
    }

    public void setAccumulated_cash(BigDecimal accumulated_cash) {
        this.accumulated_cash = accumulated_cash;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getNow_profit() {
        return now_profit;
    }

    public void setNow_profit(int now_profit) {
        this.now_profit = now_profit;
    }

    public int getCur_money() {
        return cur_money;
    }

    public void setCur_money(int cur_money) {
        this.cur_money = cur_money;
    }

    /**
     * The accessors use the name voiceValid while the field is voice_valid, so code matching by
     * field name and code matching by accessor name see different keys.
     */
    public boolean isVoiceValid() {
        return voice_valid;
    }

    public void setVoiceValid(boolean voice_valid) {
        this.voice_valid = voice_valid;
    }

    public UserOneReward getDay() {
        return day;
    }

    public void setDay(UserOneReward day) {
        this.day = day;
    }

    public double getConvert_cash() {
        return convert_cash;
    }

    public void setConvert_cash(double convert_cash) {
        this.convert_cash = convert_cash;
    }
}
