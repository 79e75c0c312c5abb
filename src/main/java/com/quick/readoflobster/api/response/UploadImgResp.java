package com.quick.readoflobster.api.response;

/**
 * Reply to an image upload: where the picture is served.
 */
public class UploadImgResp extends BaseResult {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
