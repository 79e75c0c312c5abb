/*
 * Holds one reply as a plain record read and written directly, with no checks.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A reply to a comment.
 */
public class PostReply implements Serializable {
    /**
     * Unlike PostComment, whose id is a boxed Integer, this id is an int and reads 0 when never
     * set.
     */
    private int id;
    private String nickname;
    private String pic;
    private String context;
    /**
     * The time is kept as raw text in create_time, while PostComment uses create_time_str, so code
     * that moves values between the two must map the names.
     */
    private String create_time;
    private int up_count;
    private boolean up;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    /**
     * Setting up leaves up_count as it was.
     */
    public boolean getUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
