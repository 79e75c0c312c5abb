/*
 * Holds one comment as a plain record with direct getters and setters and no checks.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A comment on a post.
 */
public class PostComment implements Serializable {
    /**
     * The id is a boxed Integer and so may be null; unboxing it into an int when it is null throws
     * NullPointerException.
     */
    private Integer id;
    private String nickname;
    private String pic;
    private String context;
    private String create_time_str;
    /**
     * reply_count only records a number. This class holds no replies itself; those are separate
     * PostReply objects.
     */
    private int reply_count;
    private int up_count;
    private boolean up;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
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

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public int getUp_count() {
        return up_count;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    /**
     * Setting up leaves up_count unchanged, so a like toggle must adjust both fields.
     */
    public boolean getUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }
}
