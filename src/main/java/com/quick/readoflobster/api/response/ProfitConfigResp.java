/*
 * Holds two long values, min_read_article_mesc and min_watch_video_mesc, each 0 until set and
 * returned unchanged.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so changing the fields changes the derived
 * identifier and older serialized copies stop loading.
 */
public class ProfitConfigResp implements Serializable {

    private long min_read_article_mesc;
    private long min_watch_video_mesc;

    public long getMin_read_article_mesc() {
        return min_read_article_mesc;
    }

    public void setMin_read_article_mesc(long min_read_article_mesc) {
        this.min_read_article_mesc = min_read_article_mesc;
    }

    public long getMin_watch_video_mesc() {
        return min_watch_video_mesc;
    }

    public void setMin_watch_video_mesc(long min_watch_video_mesc) {
        this.min_watch_video_mesc = min_watch_video_mesc;
    }
}
