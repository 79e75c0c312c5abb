/*
 * Carries the detail reply for one post: a nested Post plus top-level code, url and thumb, media
 * held as Media objects, the album list, and flags for the current user. All accessors read and
 * write fields directly. The top-level up and collection flags and those inside post are separate
 * copies, and a setter on one never updates the other. Post, Media and PostAlbums each implement
 * Serializable, so these parts can go through Java serialization; a new field type needs the same,
 * or writing an object that holds it fails with NotSerializableException.
 */
package com.quick.readoflobster.api.response.model;

import com.quick.readoflobster.api.response.BaseResult;
import java.io.Serializable;
import java.util.List;

/**
 * A post with its full content: the post itself, its url, media (fragment, video, albums), likes and favourite state, and the nonce and timestamp a read reward is claimed with.
 */
public class PostData extends BaseResult {
    private Post post;
    private String code;
    private String url;
    private String thumb;
    /**
     * fragment and video share the Media type. Either may stay null when it was never set, so
     * check it before use.
     */
    private Media fragment;
    private Media video;
    /**
     * The setter keeps the given list itself, not a copy, so later changes to that list show
     * through getAlbums.
     */
    private List<PostAlbums> albums;
    /**
     * nonce and timestamp are held as strings exactly as set and are not checked or regenerated
     * here.
     */
    private String nonce;
    private String timestamp;
    private boolean up;
    private boolean down;
    private boolean collection;
    private boolean allow_share;

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Media getFragment() {
        return fragment;
    }

    public void setFragment(Media fragment) {
        this.fragment = fragment;
    }

    public Media getVideo() {
        return video;
    }

    public void setVideo(Media video) {
        this.video = video;
    }

    public List<PostAlbums> getAlbums() {
        return albums;
    }

    public void setAlbums(List<PostAlbums> albums) {
        this.albums = albums;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public boolean isAllow_share() {
        return allow_share;
    }

    public void setAllow_share(boolean allow_share) {
        this.allow_share = allow_share;
    }

    /**
     * Text and media of a fragment or video post.
     */
    public static class Media implements Serializable {
        /**
         * Media is a static nested class, so it has no link to a PostData instance and can be
         * created or serialized on its own.
         */
        private String context;
        private String resource;
        private String cover;
        private int play_count;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }
    }
}
