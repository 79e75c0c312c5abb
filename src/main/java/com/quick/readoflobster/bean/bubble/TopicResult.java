/*
 * A two-field bean of int id and name; it does not extend BaseResult, so it can sit in a list or
 * be serialized on its own.
 */
package com.quick.readoflobster.bean.bubble;

import java.io.Serializable;

/**
 * A topic a bubble can be posted under.
 */
public class TopicResult implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
