/*
 * Holds a user's profit record: a name, an Alipay account, money totals, a state string, a voice
 * flag and a users count, each stored and returned unchanged.
 */
package com.quick.readoflobster.api.response.model;

public class UserProfit {

    private String full_name;
    private String alipay_account;
    /**
     * active_money and accumulated_money are boxed Long and may be null; unboxing them into a
     * long, as in long m = getActive_money(), throws NullPointerException when unset.
     */
    private Long active_money;
    private Long accumulated_money;
    /**
     * An int here, while WelletDataResp types its accumulated_cash as BigDecimal; copying between
     * them needs an explicit conversion.
     */
    private int accumulated_cash;
    private String state;

    private boolean voice_valid;

    private int users;

    public int getUsers() {
        return users;
    }

    public void setUsers(int users) {
        this.users = users;
    }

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

    public Long getActive_money() {
        return active_money;
    }

    public void setActive_money(Long active_money) {
        this.active_money = active_money;
    }

    public Long getAccumulated_money() {
        return accumulated_money;
    }

    public void setAccumulated_money(Long accumulated_money) {
        this.accumulated_money = accumulated_money;
    }

    public int getAccumulated_cash() {
        return accumulated_cash;
    }

    public void setAccumulated_cash(int accumulated_cash) {
        this.accumulated_cash = accumulated_cash;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isVoiceValid() {
        return voice_valid;
    }

    public void setVoiceValid(boolean voice_valid) {
        this.voice_valid = voice_valid;
    }
}
