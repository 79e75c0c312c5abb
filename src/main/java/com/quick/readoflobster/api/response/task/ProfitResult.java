package com.quick.readoflobster.api.response.task;

import com.quick.readoflobster.api.response.BaseResult;

/**
 * Reply to a rewarded action: the coins given.
 */
public class ProfitResult extends BaseResult {
    private int profit;

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }
}
