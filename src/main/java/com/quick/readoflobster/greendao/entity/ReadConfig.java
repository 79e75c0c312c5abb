package com.quick.readoflobster.greendao.entity;

/**
 * A post the user has read: its code and when it was read. Rows older than a cut-off are deleted
 * by MainActivity.
 */
public class ReadConfig {

    private Long id;

    private String code;

    private long time;

    public ReadConfig(Long id, String code, long time) {
        this.id = id;
        this.code = code;
        this.time = time;
    }

    public ReadConfig() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
