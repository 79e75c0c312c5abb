/*
 * Carries splash-screen settings: two display texts, an ad source string and an on/off flag, each
 * stored and returned unchanged.
 */
package com.quick.readoflobster.api.response;

public class ShowSplashAD {
    private String splash_text;//	开屏显示文案
    private boolean isOpen;//	是否展示开屏
    private String adSource;//展示广告类别
    private String splash_source_text;//	广告来源文案

    public String getSplash_text() {
        return splash_text;
    }

    public void setSplash_text(String splash_text) {
        this.splash_text = splash_text;
    }

    /**
     * The getter is named isIsOpen after the field; isOpen is a primitive, so it is false until
     * set.
     */
    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public String getSplash_source_text() {
        return splash_source_text;
    }

    public void setSplash_source_text(String splash_source_text) {
        this.splash_source_text = splash_source_text;
    }
}
