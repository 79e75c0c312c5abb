/*
 * Holds one post as a plain mutable record: each field has a getter and setter that read or write
 * it directly, with no checks, copies or derived values. Reference fields start as null and
 * primitive ones as 0 or false until set, so a caller can't tell a missing count from a real zero.
 * All fields are primitives or String, so the whole object can go through Java serialization. With
 * no declared serialVersionUID, adding, removing or retyping a field changes the computed one, and
 * older serialized copies then fail to read back.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A post in a list: its kind (text_image, albums, video, fragment, ext_links, ad_article), texts, pictures and counts.
 */
public class Post implements Serializable {
    /**
     * The id is an int here, while PostCollection and PostUserHistory hold the post they point to
     * as a long or Long. Converting one of those back into this int narrows it and can lose values
     * above Integer.MAX_VALUE.
     */
    private int id;
    private String code;
    /**
     * Kept as the raw string; nothing here checks it against the listed kinds, so an unknown or
     * null kind passes through unchanged to whatever branches on it.
     */
    private String type;
    private String title;
    private String context;
    private String thumb;
    private String url;
    private String mp4;
    /**
     * The duration is text, not a number, so sorting or summing lengths needs parsing by the
     * caller.
     */
    private String duration;
    private int num;
    /**
     * The counts are independent ints. Setting up below doesn't change up_count, so a caller that
     * toggles one must update the other itself.
     */
    private int show_count;
    private int comment_count;
    private int up_count;
    private int down_count;
    private int profit;
    private String source_name;
    private String source_pic;
    private boolean collection;
    private boolean fix_top;
    private boolean hot;
    private boolean read;
    private boolean up;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getShow_count() {
        return show_count;
    }

    public void setShow_count(int show_count) {
        this.show_count = show_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public int getDown_count() {
        return down_count;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public int getProfit() {
        return profit;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public String getSource_pic() {
        return source_pic;
    }

    public void setSource_pic(String source_pic) {
        this.source_pic = source_pic;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isFix_top() {
        return fix_top;
    }

    public void setFix_top(boolean fix_top) {
        this.fix_top = fix_top;
    }

    public boolean isHot() {
        return hot;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
