/*
 * Carries the result of an image upload: BaseResult's fields plus one nested ImageBean whose id,
 * cover and resource strings describe the stored file. The nested bean implements Serializable by
 * itself, so it can be serialized apart from the response.
 */
package com.quick.readoflobster.bean.bubble;

import com.quick.readoflobster.api.response.BaseResult;
import java.io.Serializable;

/**
 * Reply to a bubble image upload.
 */
public class BubbleUpLoadImgResp extends BaseResult {
    private ImageBean image;

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    /**
     * The stored image.
     */
    public static class ImageBean implements Serializable {
        /**
         * All three are plain strings with no checks, and any of them left unset stays null.
         */
        private String id;
        private String cover;
        private String resource;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }
    }
}
