package com.quick.readoflobster.api.response.task;

import com.quick.readoflobster.api.response.BaseResult;

/**
 * Reply to entering an invite code: the coins given.
 */
public class InviteResp extends BaseResult {
    private int profit;

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }
}
