/*
 * Holds three host strings for content, ads and users, plus an int up, each with a plain getter
 * and setter.
 */
package com.quick.readoflobster.api.response;

public class InitServerHostResp {
    /**
     * Each host string is null until set and is stored exactly as received; nothing here checks it
     * for a scheme or a trailing slash.
     */
    private String contentHost;
    private String adHost;
    private String usersHost;
    private int up;

    public String getContentHost() {
        return contentHost;
    }

    public void setContentHost(String contentHost) {
        this.contentHost = contentHost;
    }

    public String getAdHost() {
        return adHost;
    }

    public void setAdHost(String adHost) {
        this.adHost = adHost;
    }

    public String getUsersHost() {
        return usersHost;
    }

    public void setUsersHost(String usersHost) {
        this.usersHost = usersHost;
    }

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }
}
