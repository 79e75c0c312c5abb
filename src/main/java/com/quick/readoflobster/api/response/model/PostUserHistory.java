/*
 * Holds one history entry as a plain record of boxed numbers and strings, read and written
 * directly.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A post in the reading history, kept on the device and listed from the server.
 */
public class PostUserHistory implements Serializable {
    /**
     * _id and post are separate boxed numbers, so either may be null. Unboxing a null one throws
     * NullPointerException.
     */
    private Integer _id;
    private Long post;
    private String code;
    private String type;
    private String title;
    private String thumb;
    /**
     * The time is text as set, not parsed, so ordering entries by it needs parsing by the caller.
     */
    private String create_time_str;

    public Integer get_id() {
        return _id;
    }

    public void set_id(Integer _id) {
        this._id = _id;
    }

    public Long getPost() {
        return post;
    }

    public void setPost(Long post) {
        this.post = post;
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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCreate_time_str() {
        return create_time_str;
    }

    public void setCreate_time_str(String create_time_str) {
        this.create_time_str = create_time_str;
    }
}
