/*
 * Holds today's coins as one int, read and written directly; it is 0 until set.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * Coins earned today.
 */
public class UserDayReward implements Serializable {
    private int profit;

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }
}
