/*
 * Plain holder for an access token and a refresh token with getters and setters; nothing here
 * checks, expires or refreshes them.
 */
package com.quick.readoflobster.api.remote.model;

/**
 * OAuth tokens.
 */
public class Token {
    private String accessToken;
    private String refreshToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
