package com.quick.readoflobster.api.response;

/**
 * A hot topic name shown on the home screen.
 */
public class HomeTopTopicResp {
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
