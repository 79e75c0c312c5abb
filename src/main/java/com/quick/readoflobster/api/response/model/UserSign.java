package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * The last sign-in: the day of the run and its time.
 */
public class UserSign implements Serializable {
    private int day;
    private String time;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
