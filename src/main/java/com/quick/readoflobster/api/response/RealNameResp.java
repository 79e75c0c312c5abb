/*
 * Extends BaseResult with one string, real_name, stored and returned unchanged and null until set.
 */
package com.quick.readoflobster.api.response;

public class RealNameResp extends BaseResult {

    private String real_name;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
