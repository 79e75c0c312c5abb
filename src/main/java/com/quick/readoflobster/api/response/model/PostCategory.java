package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * A category of posts (a tab on the home screen).
 */
public class PostCategory implements Serializable {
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
