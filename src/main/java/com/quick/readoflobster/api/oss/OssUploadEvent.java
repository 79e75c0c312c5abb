/*
 * Event object holding a single integer status. The private constants name the status codes, from
 * download and upload results to progress and display updates.
 */
package com.quick.readoflobster.api.oss;

public class OssUploadEvent {

    private static final int  SETTING_OK =  88;
    private static final int  DOWNLOAD_OK = 1;
    private static final int  DOWNLOAD_FAIL = 2;
    private static final int  UPLOAD_OK = 3;
    private static final int  UPLOAD_FAIL = 4;
    private static final int  UPDATE_PROGRESS = 5;
    private static final int  DISPLAY_IMAGE = 6;
    private static final int  DISPLAY_INFO = 7;
    private  int  status;

    public  OssUploadEvent(int status)
    {
        this.status  = status;
    }

}
