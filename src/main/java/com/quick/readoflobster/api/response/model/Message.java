package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A message to the user.
 */
public class Message implements Serializable {
    private int id;
    private String sender;
    private String context;
    private String create_time_str;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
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
