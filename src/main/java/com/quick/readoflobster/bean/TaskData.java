/*
 * Describes one task as a record whose getters and setters read and write fields directly. The
 * kind is a TaskItemType constant, and the rest are strings and two flags.
 */
package com.quick.readoflobster.bean;

import java.io.Serializable;


/**
 * A task: its kind, texts, progress, reward and state.
 */
public class TaskData implements Serializable {
    private TaskItemType type;
    private String name;
    private String award_desc;
    private String action;
    /**
     * current and total are strings, not numbers, so a progress figure needs each one parsed, and
     * Integer.parseInt throws NumberFormatException on null or non-numeric text. For example, "3"
     * and "5" give 3 * 100 / 5 = 60 percent.
     */
    private String current;
    private String total;
    private String detail;
    private String extra;
    /**
     * finished and hot are plain flags, false until set; nothing ties finished to current reaching
     * total.
     */
    private boolean finished;
    private boolean hot;

    public TaskItemType getType() {
        return type;
    }

    public void setType(TaskItemType type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAward_desc() {
        return award_desc;
    }

    public void setAward_desc(String award_desc) {
        this.award_desc = award_desc;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    /**
     * The kinds of task; the name is the type string the server and TaskDetailActivity use.
     */
    public enum TaskItemType {
        /**
         * Each constant's name() is the exact string used, so the spellings must stay as they are.
         * Enum.valueOf throws IllegalArgumentException for any string that matches no constant.
         */
        sign_in, first_sign_in, read, share, first_share, comment, intivation, intivation_code,
        flaunt_income, first_flaunt_income, bubble, ad_content, ad_search, ad_video, appstore_good,
        bind_mobile, draw, lucky_bag, red_picket, witkey_app, witkey_wechat_program, witkey_game
    }
}
