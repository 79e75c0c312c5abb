/*
 * Holds one favourite entry as a plain record whose getters and setters read and write fields
 * directly. The entry has its own int id and points to the saved post through post, a long, so the
 * two are separate numbers of different types.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A favourite post.
 */
public class PostCollection implements Serializable {
    private int id;
    private long post;
    private String code;
    private String type;
    private String title;
    private String thumb;
    /**
     * The creation time is kept as text exactly as set; nothing parses or formats it here.
     */
    private String create_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getPost() {
        return post;
    }

    public void setPost(long post) {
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
