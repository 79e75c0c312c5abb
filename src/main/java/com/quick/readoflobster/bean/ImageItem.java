/*
 * Holds one picked file as a plain record: path, name and time, plus video fields that stay 0 or
 * null for a picture. Values are stored as given; nothing reads the file or derives one field from
 * another.
 */
package com.quick.readoflobster.bean;

import java.io.Serializable;

/**
 * A picture or video picked from the device, with its size and the length of a video.
 */
public class ImageItem implements Serializable {
    private String path;
    private String name;
    private long time;
    private long video_duration;
    /**
     * video_durationStr is a separate text field, and setting video_duration doesn't update it, so
     * callers must set both to keep them in step.
     */
    private String video_durationStr;
    private long video_width;
    private long video_height;
    private long video_length;

    /**
     * The no-argument constructor leaves every field at its default, for code that fills the item
     * through setters.
     */
    public ImageItem() {
    }

    /**
     * This constructor sets only path, name and time; the video fields keep 0 and null until their
     * setters are called.
     */
    public ImageItem(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_durationStr() {
        return video_durationStr;
    }

    public void setVideo_durationStr(String video_durationStr) {
        this.video_durationStr = video_durationStr;
    }

    public long getVideo_width() {
        return video_width;
    }

    public void setVideo_width(long video_width) {
        this.video_width = video_width;
    }

    public long getVideo_height() {
        return video_height;
    }

    public void setVideo_height(long video_height) {
        this.video_height = video_height;
    }

    public long getVideo_length() {
        return video_length;
    }

    public void setVideo_length(long video_length) {
        this.video_length = video_length;
    }
}
