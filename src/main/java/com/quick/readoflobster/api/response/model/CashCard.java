/*
 * Models one withdrawal option with an id, a double amount, a remark and a mutable selected flag.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A withdrawal option (amount) on the cash card screen; selected marks the chosen one.
 */
public class CashCard implements Serializable {
    private int id;
    /**
     * amount is a double, so decimal values such as 0.1 are not exact; format it for display
     * rather than printing it raw.
     */
    private double amount;
    private String remark;
    /**
     * Nothing here keeps only one card selected; that is up to the code calling setSelected.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
