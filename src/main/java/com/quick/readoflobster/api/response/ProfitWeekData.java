package com.quick.readoflobster.api.response;

/**
 * Money that can be withdrawn and the income expected this week.
 */
public class ProfitWeekData extends BaseResult {
    private String cash;
    private String expect;

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getExpect() {
        return expect;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }
}
