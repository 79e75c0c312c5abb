/*
 * Models one comment as used by comment pages and by activity entries: id, text, time, like and
 * reply counts, a liked flag, and nested beans for author, media and one reply. The author and
 * media classes carry an X suffix to stay apart from the reply's own UserBean and DigestBean,
 * which sit inside ReplysBean with the same fields. Serializing a ListBean also writes its user,
 * digest and replys objects, which is why each nested bean implements Serializable as well.
 */
package com.quick.readoflobster.bean.bubble;

import java.io.Serializable;

/**
 * A comment on a bubble or post, with its author, picture or video and first reply.
 */
public class ListBean implements Serializable {
    private String id;
    /**
     * The comment text is held in context.
     */
    private String context;
    /**
     * A single String, not a list; nothing here keeps it consistent with the digest bean below.
     */
    private String files;
    private String time;
    /**
     * Counts stay 0 and liked stays false while never set.
     */
    private int liked_count;
    private int reply_count;
    private boolean liked;
    private UserBeanX user;
    private DigestBeanX digest;
    /**
     * A single object, not a list, whatever reply_count says: a comment with reply_count 3 still
     * holds at most one ReplysBean here.
     */
    private ReplysBean replys;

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

    public int getLiked_count() {
        return liked_count;
    }

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public UserBeanX getUser() {
        return user;
    }

    public void setUser(UserBeanX user) {
        this.user = user;
    }

    public DigestBeanX getDigest() {
        return digest;
    }

    public void setDigest(DigestBeanX digest) {
        this.digest = digest;
    }

    public ReplysBean getReplys() {
        return replys;
    }

    public void setReplys(ReplysBean replys) {
        this.replys = replys;
    }

    /**
     * The author.
     */
    public static class UserBeanX implements Serializable {
        /**
         * The author id is a String, unlike the reply's int id below.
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
     * The comment's picture or video.
     */
    public static class DigestBeanX implements Serializable {
        /**
         * Unlike the upload beans, a digest has no id, only cover and resource.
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

    /**
     * The first reply.
     */
    public static class ReplysBean implements Serializable {
        /**
         * The reply id is an int while the comment id above is a String, so the two can't share
         * one id field or one lookup map without conversion.
         */
        private int id;
        private String context;
        private String files;
        private String time;
        /**
         * ReplysBean.UserBean and DigestBean repeat UserBeanX and DigestBeanX but are distinct
         * types, so code handling both comment and reply authors must treat them separately.
         */
        private UserBean user;
        private DigestBean digest;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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
         * The reply's author.
         */
        public static class UserBean implements Serializable {
            /**
             * Inside ReplysBean the name UserBean means this class, not ListBean.UserBeanX.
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
         * The reply's picture or video.
         */
        public static class DigestBean implements Serializable {
            /**
             * Same two fields as DigestBeanX, but a separate type.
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
