/*
 * Bean for one withdrawal row: a numeric id, amount and status as text, and a creation time
 * already formatted as a string.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * One withdrawal request.
 */
public class CashRequest implements Serializable {
    private int id;
    /**
     * amount is text, so sums or comparisons need parsing first.
     */
    private String amount;
    private String status;
    /**
     * Shown as is; no date parsing happens here.
     */
    private String create_time_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }
}
