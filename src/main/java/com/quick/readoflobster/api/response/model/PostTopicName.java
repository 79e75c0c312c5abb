/*
 * Holds one topic as an int id and a name, read and written directly; the id is 0 and the name
 * null until set.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A hot search topic.
 */
public class PostTopicName implements Serializable {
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
