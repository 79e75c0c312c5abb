package com.quick.readoflobster.api.response;

/**
 * Number of appreciations a user has.
 */
public class AppreciateCount extends BaseResult {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
