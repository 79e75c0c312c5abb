/*
 * Holds one of the user's comments together with the post it sits on, as a flat record read and
 * written directly.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A comment the user wrote, with the post it is on.
 */
public class UserPostComment implements Serializable {
    /**
     * id and post are both boxed Longs and may be null, and unboxing a null one throws
     * NullPointerException.
     */
    private Long id;
    private Long post;
    /**
     * code, type, title and thumb mirror the fields of Post, and nickname, pic and context mirror
     * those of PostComment. Here they are held as separate copies that nothing keeps in step with
     * those classes.
     */
    private String code;
    private String type;
    private String title;
    private String thumb;
    private String nickname;
    private String pic;
    private String context;
    /**
     * create_time is raw text, the same name PostReply uses, not the create_time_str name that
     * PostComment uses.
     */
    private String create_time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
