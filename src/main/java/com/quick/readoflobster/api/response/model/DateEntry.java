/*
 * Holds one time value as a long plus ten pre-formatted strings. Every field has its own setter
 * and nothing converts between them, so setting time does not refresh the strings, and each string
 * stays null until it is set.
 */
package com.quick.readoflobster.api.response.model;

import java.io.Serializable;

public class DateEntry implements Serializable {

    private String md;
    //yyMMddHHmm
    private String yyMMddHHmm;
    /**
     * Like the other format fields, full is a free String; the class does not enforce any pattern
     * on it.
     */
    private String full;
    private String hhmm;
    private String ddMMyy;
    private String yyyy_mm_dd;
    private String mmdd;
    private String yyyy;
    private String def;
    private String sim;

    /**
     * Primitive long, 0 when unset; the string fields are not checked against it, so a caller that
     * changes one must set the others to keep them consistent.
     */
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getYyMMddHHmm() {
        return yyMMddHHmm;
    }

    public void setYyMMddHHmm(String yyMMddHHmm) {
        this.yyMMddHHmm = yyMMddHHmm;
    }

    public String getFull() {
        return full;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public String getHhmm() {
        return hhmm;
    }

    public void setHhmm(String hhmm) {
        this.hhmm = hhmm;
    }

    public String getDdMMyy() {
        return ddMMyy;
    }

    public void setDdMMyy(String ddMMyy) {
        this.ddMMyy = ddMMyy;
    }

    public String getYyyy_mm_dd() {
        return yyyy_mm_dd;
    }

    public void setYyyy_mm_dd(String yyyy_mm_dd) {
        this.yyyy_mm_dd = yyyy_mm_dd;
    }

    public String getMmdd() {
        return mmdd;
    }

    public void setMmdd(String mmdd) {
        this.mmdd = mmdd;
    }

    public String getYyyy() {
        return yyyy;
    }

    public void setYyyy(String yyyy) {
        this.yyyy = yyyy;
    }

    public String getDef() {
        return def;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }
}
