/*
 * Holds one album picture as two strings that are set and read directly, with no checks. Either is
 * null until set, and the picture's place in the album comes from the list that holds it.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

/**
 * One picture of an album post with its caption.
 */
public class PostAlbums implements Serializable {
    private String resource;
    private String digest;

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }
}
