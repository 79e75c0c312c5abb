/*
 * Describes one exchangeable lucky bag by id and name, with three int amounts: sale_amount,
 * current_amount and full_amount. Unlike the classes here that extend BaseResult, it only
 * implements Serializable, so it carries none of that class's fields.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * A lucky bag that can be exchanged for coins.
 */
public class ExchangeResp implements Serializable {
    private int id;
    private String name;
    private int sale_amount;
    /**
     * The amounts are independent ints; nothing here keeps current_amount at or below full_amount.
     */
    private int current_amount;
    private int full_amount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(int sale_amount) {
        this.sale_amount = sale_amount;
    }

    public int getCurrent_amount() {
        return current_amount;
    }

    public void setCurrent_amount(int current_amount) {
        this.current_amount = current_amount;
    }

    public int getFull_amount() {
        return full_amount;
    }

    public void setFull_amount(int full_amount) {
        this.full_amount = full_amount;
    }
}
