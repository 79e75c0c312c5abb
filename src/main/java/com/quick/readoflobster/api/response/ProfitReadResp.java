/*
 * Extends BaseResult with a Status value, two longs past_time and next_time, and two suggestion
 * strings, each handled by a plain getter and setter.
 */
package com.quick.readoflobster.api.response;

public class ProfitReadResp extends BaseResult {

    /**
     * Status.valueOf matches constant names exactly, so "right" maps to Status.right while "Right"
     * throws IllegalArgumentException. Ordinals run from right = 0 to check = 4 and shift if the
     * constants are reordered.
     */
    public enum Status {right, fake, out, feeble, check}

    private long past_time, next_time;
    /**
     * Null until set, so a switch on getStatus() throws NullPointerException when no status was
     * given.
     */
    private Status status;
    private String suggest_msg, suggest_type;


    public String getSuggest_type() {
        return suggest_type;
    }

    public void setSuggest_type(String suggest_type) {
        this.suggest_type = suggest_type;
    }

    public String getSuggest_msg() {
        return suggest_msg;
    }

    public void setSuggest_msg(String suggest_msg) {
        this.suggest_msg = suggest_msg;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public long getPast_time() {
        return past_time;
    }

    public void setPast_time(long past_time) {
        this.past_time = past_time;
    }

    public long getNext_time() {
        return next_time;
    }

    public void setNext_time(long next_time) {
        this.next_time = next_time;
    }
}
