/*
 * Holds one statement line as an amount and two strings, read and written directly.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * One line of the coin statement.
 */
public class ProfitDetail implements Serializable {
    /**
     * The amount is a double, so summing many lines can gather binary rounding error; round it
     * before showing totals.
     */
    private double add_money;
    private String digest;
    private String create_time_str;

    public double getAdd_money() {
        return add_money;
    }

    public void setAdd_money(double add_money) {
        this.add_money = add_money;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }
}
