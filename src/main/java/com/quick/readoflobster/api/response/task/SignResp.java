package com.quick.readoflobster.api.response.task;

import com.quick.readoflobster.api.response.BaseResult;

/**
 * Reply to a day's sign-in: the coins given.
 */
public class SignResp extends BaseResult {
    private int profit;

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }
}
