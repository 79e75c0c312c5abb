/*
 * Holds a zan flag, a zanNum count and an id, each set and read through plain accessors.
 */
package com.quick.readoflobster.ui.event;

public class BubbleZanEvent {
    private boolean zan;
    private int zanNum;
    private String id;

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    /**
     * Never returns null: an unset or null id reads back as an empty string.
     */
    public String getId() {
        return null == id ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
