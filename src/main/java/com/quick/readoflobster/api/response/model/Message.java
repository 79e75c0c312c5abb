/*
 * Models a message to the user with an id, a type string, the sender's id, nickname and picture,
 * the content and a preformatted creation time.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A message to the user.
 */
public class Message implements Serializable {
    private int id;
    private String type;
    /**
     * sender is a boxed Integer and may be null, so unboxing it into an int throws
     * NullPointerException; compare with equals or check for null first.
     */
    private Integer sender;
    private String senderNickName;
    private String senderPic;
    private String context;
    /**
     * create_time_str is already a string, so nothing here parses or formats it.
     */
    private String create_time_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getSender() {
        return sender;
    }

    public void setSender(Integer sender) {
        this.sender = sender;
    }

    public String getSenderNickName() {
        return senderNickName;
    }

    public void setSenderNickName(String senderNickName) {
        this.senderNickName = senderNickName;
    }

    public String getSenderPic() {
        return senderPic;
    }

    public void setSenderPic(String senderPic) {
        this.senderPic = senderPic;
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
}
