package com.quick.readoflobster.api.response;

/**
 * The newest app version: its code, the update policy (0 may be dismissed, 1 must be taken, 2 downloads without asking), the note and where the APK lies.
 */
public class AppVersionResp {
    private int versionCode;
    private int updateType;
    private String note;
    private String apkPath;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getApkPath() {
        return apkPath;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }
}
