/*
 * Holds four notice counters as ints with plain accessors; each reads 0 until set.
 */
package com.quick.readoflobster.api.response;

public class DynamicNoticeBean {

    /**
     * total_count is stored as given and never computed from the other three. A total of 5 with
     * inform, at and msg counts of 1 each is kept unchanged, so compute a sum yourself if you need
     * one that matches.
     */
    private int total_count;
    private int inform_count;
    private int at_count;
    private int msg_count;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getInform_count() {
        return inform_count;
    }

    public void setInform_count(int inform_count) {
        this.inform_count = inform_count;
    }

    public int getAt_count() {
        return at_count;
    }

    public void setAt_count(int at_count) {
        this.at_count = at_count;
    }

    public int getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(int msg_count) {
        this.msg_count = msg_count;
    }
}
