/*
 * Response bean for a posted comment: BaseResult's status fields plus new_obj, the stored comment
 * with its author in UserBean and its media in DigestBean. Every nested type implements
 * Serializable, as BaseResult does, so the whole reply can be passed by Java serialization.
 */
package com.quick.readoflobster.api.response;

import java.io.Serializable;

/**
 * Reply to a comment on a bubble or post: the stored comment.
 */
public class BubbleCommentResp extends BaseResult {
    /**
     * Null if the reply leaves it out.
     */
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
        /**
         * Ids are strings here, in the comment and its author alike.
         */
        private String id;
        private String context;
        /**
         * files and time are raw strings; nothing here parses or splits them.
         */
        private String files;
        private String time;
        /**
         * Either nested object may be null if the reply omits it.
         */
        private UserBean user;
        private DigestBean digest;

        /**
         * Accessors only store and return; no copying or validation.
         */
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

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public DigestBean getDigest() {
            return digest;
        }

        public void setDigest(DigestBean digest) {
            this.digest = digest;
        }

        /**
         * Its author.
         */
        public static class UserBean implements Serializable {
            /**
             * The author's fields are all strings; portrait is used as it comes.
             */
            private String id;
            private String nickname;
            private String portrait;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getPortrait() {
                return portrait;
            }

            public void setPortrait(String portrait) {
                this.portrait = portrait;
            }
        }

        /**
         * Its picture or video.
         */
        public static class DigestBean implements Serializable {
            /**
             * cover and resource are two separate strings; nothing here ties one to the other.
             */
            private String cover;
            private String resource;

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
}
