/*
 * Bundles the result of a completed task: three model objects (day, one, profit) and four strings
 * for an image, text, picture and nickname. Every field is stored and returned unchanged with no
 * null defaults, so callers must check each object before reading it.
 */
package com.quick.readoflobster.api.response;

import com.quick.readoflobster.api.response.model.UserDayReward;
import com.quick.readoflobster.api.response.model.UserOneReward;
import com.quick.readoflobster.api.response.model.UserProfit;

public class TaskCompletedResp {
    /**
     * Typed as UserDayReward, whereas WelletDataResp holds a field of the same name typed as
     * UserOneReward; the two are not interchangeable.
     */
    private UserDayReward day;
    private UserOneReward one;
    private UserProfit profit;
    private String flaunt_image;
    private String flaunt_text;
    private String pic;
    private String nick_name;

    public UserDayReward getDay() {
        return day;
    }

    public void setDay(UserDayReward day) {
        this.day = day;
    }

    public UserOneReward getOne() {
        return one;
    }

    public void setOne(UserOneReward one) {
        this.one = one;
    }

    public UserProfit getProfit() {
        return profit;
    }

    public void setProfit(UserProfit profit) {
        this.profit = profit;
    }

    public String getFlaunt_image() {
        return flaunt_image;
    }

    public void setFlaunt_image(String flaunt_image) {
        this.flaunt_image = flaunt_image;
    }

    public String getFlaunt_text() {
        return flaunt_text;
    }

    public void setFlaunt_text(String flaunt_text) {
        this.flaunt_text = flaunt_text;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
