package com.quick.readoflobster.api.response;

/**
 * An app installed on the device (name and package).
 */
public class MyAppInfo {
    private String name;
    private String packageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
