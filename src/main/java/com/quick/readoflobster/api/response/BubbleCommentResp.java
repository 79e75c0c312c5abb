package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * Reply to a comment on a bubble or post: the stored comment.
 */
public class BubbleCommentResp extends BaseResult {
    private NewObjBean new_obj;

    public NewObjBean getNew_obj() {
        return new_obj;
    }

    public void setNew_obj(NewObjBean new_obj) {
        this.new_obj = new_obj;
    }

    /**
     * The stored comment.
     */
    public static class NewObjBean implements Serializable {
        private String id;
        private String context;
        private String time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
